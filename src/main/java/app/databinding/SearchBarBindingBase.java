package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base for the search bar binding; it exposes only the root ConstraintLayout.
 */
public abstract class SearchBarBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SearchBarBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    // The local field count of 0 must match LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
