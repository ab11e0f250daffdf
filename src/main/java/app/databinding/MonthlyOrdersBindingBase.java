/*
 * Base data binding for a month's order summary: a month text, a bags-saved text and a list of
 * orders under a ConstraintLayout root. A subclass resolves these views and passes them to the
 * constructor; inflate builds the layout and returns the concrete binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

public abstract class MonthlyOrdersBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView ordersList;

  @NonNull
  public final TextView magicBagsSavedText;

  @NonNull
  public final TextView monthText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public MonthlyOrdersBindingBase(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, RecyclerView ordersList, TextView magicBagsSavedText,
      TextView monthText) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.ordersList = ordersList;
    this.magicBagsSavedText = magicBagsSavedText;
    this.monthText = monthText;
  }

  @NonNull
  public static MonthlyOrdersBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller places the root in its view tree.
    return ViewDataBinding.inflateInternal(inflater, R.layout.monthly_orders, null, false, DataBindingUtil.getDefaultComponent());
  }
}
