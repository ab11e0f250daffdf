/*
 * Abstract data binding exposing a single ConstraintLayout root. Its constructor takes the view
 * first and the binding component last, then forwards them to the superclass in the superclass's
 * order.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(View view, ConstraintLayout constraintLayout, Object object) {
        super(object, view, 0);
        this.rootLayout = constraintLayout;
    }
}
