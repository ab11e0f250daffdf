/*
 * Abstract data binding base for the sign_panel layout, exposing three TextViews as public final
 * fields. inflate builds that layout through the data binding runtime with the default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class ThreeTextBinding extends ViewDataBinding {
    public static final int defaultFlags = 0;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView spacerText;
    @NonNull
    public final TextView thirdText;

    /**
     * The three TextView arguments fill firstText, spacerText and thirdText in order, and zero
     * observed fields are passed up.
     */
    public ThreeTextBinding(Object object, View view, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, 0);
        this.firstText = textView;
        this.spacerText = textView2;
        this.thirdText = textView3;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sign_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
