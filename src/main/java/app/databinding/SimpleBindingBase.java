package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract data-binding base with no view fields and no observable local fields. Subclasses supply
 * only the component and the root view.
 */
public abstract class SimpleBindingBase extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SimpleBindingBase(Object component, View rootView) {
        super(component, rootView, 0);
    }

}
