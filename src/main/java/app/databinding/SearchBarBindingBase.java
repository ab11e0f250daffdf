/*
 * Base data binding for a search bar layout that exposes only its ConstraintLayout root; inflate
 * builds the layout through the binding library and returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class SearchBarBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout rootLayout;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SearchBarBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static SearchBarBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent is passed through for layout params, and attachToRoot decides whether the root is
    // added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
