/*
 * Abstract binding base over only a root view; its constructor takes the root first.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRootBinding extends ViewDataBinding {

    public SingleRootBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 0);
    }
}
