/*
 * Abstract data binding for the progress layout with no view fields. It passes the binding
 * component and root to the superclass with zero observed fields, and inflate builds the layout
 * through the data binding runtime with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ProgressBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public ProgressBinding(Object object, View view) {
        super(object, view, 0);
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.progress, null, false, DataBindingUtil.getDefaultComponent());
    }
}
