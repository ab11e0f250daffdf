package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Holds no view fields. It only passes the root view and object up to ViewDataBinding.
 */
public abstract class ProgressBinding extends ViewDataBinding {
    public static final int LAYOUT_ID = 0;
    public ProgressBinding(Object object, View view) {
        super(object, view, 0);
    }
}
