/*
 * Base for a binding that stores no views; the constructor passes zero observable local fields to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBinding extends ViewDataBinding {
    public static final int NONE = 0;

    public SimpleLayoutBinding(Object obj, View view) {
        super(obj, view, 0);
    }
}
