/*
 * Base data binding for a header with a title and a subtitle over a ConstraintLayout root; a
 * subclass resolves the views and passes them to the constructor, and inflate builds the layout
 * with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public abstract class SimpleHeaderBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public SimpleHeaderBindingBase(Object _bindingComponent, View _root, TextView titleText,
      ConstraintLayout rootLayout, TextView subtitleText) {
    // 0 local observable fields, the same value as LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static SimpleHeaderBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Parent and attach flag go straight to the inflater, so passing a parent with attachToRoot
    // true adds the header to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.simple_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
