/*
 * Builds the order screen binding by mapping four slots and passing the RelativeLayout in slot 0
 * to OrderBinding. The toolbar, order list and dim view are mapped too, and the toolbar slot goes
 * through BackToolbarBinding.bind, but none of them is stored. The layout binds no variables, so
 * the dirty flag only tracks whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class OrderBindingImpl extends OrderBinding  {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.id.toolbar, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.rvOrder, 2);
    sViewsWithIds.put(com.app.tgtg.R.id.dimView, 3);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  public OrderBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private OrderBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // Slot 0 is the layout root, so the root field and the root view are the same view.
    super(component, root, (RelativeLayout) views[0]);
    // this.root is the field; on the next line the parameter root shadows it.
    this.root.setTag(null);
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    // Four slots: the root plus the three ids.
    Object[] views = ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds);
    ImageView dimView = (ImageView) views[3];
    RecyclerView orderList = (RecyclerView) views[2];
    bindToolbar(views[1]);
    return views;
  }

  private static BackToolbarBinding bindToolbar(Object binding) {
    // Returns null when no view fills slot 1; otherwise delegates to BackToolbarBinding.bind.
    return binding != null ? BackToolbarBinding.bind((View)binding) : null;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Nothing is bound, so this only clears the flag.
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(
      int localFieldId, Object obj, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set through its BR id.
    return false;
  }
}
