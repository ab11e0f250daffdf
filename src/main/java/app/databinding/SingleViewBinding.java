/*
 * Base for bindings with no child views, passing its two arguments to ViewDataBinding in swapped
 * order with zero observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
    public SingleViewBinding(View view, Object object) {
        super(object, view, 0);
    }
}
