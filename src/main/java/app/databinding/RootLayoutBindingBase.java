/*
 * Abstract data binding base whose only view reference is the ConstraintLayout root; it passes 0
 * local observable fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBindingBase extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  public RootLayoutBindingBase(View root, ConstraintLayout rootLayout,
      Object bindingComponent) {
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
  }
}
