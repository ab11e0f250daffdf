/*
 * Abstract data binding base for a row with a single label on a ConstraintLayout root, with no
 * observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LabelRowBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView labelText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  /**
   * Takes the root first and the binding component last, then passes them to ViewDataBinding in
   * its own order.
   */
  public LabelRowBindingBase(View _root, TextView labelText,
      ConstraintLayout rootLayout, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.labelText = labelText;
  }
}
