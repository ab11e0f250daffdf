package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a category row; the base class receives the divider, icon and two texts.
 */
public final class CategoryItemBindingImpl extends ActionRowBindingBase  {

  /**
   * Slots 1 to 4 follow this put order, and the constructor casts each slot by it.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.id.ivCategoryDivider, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.ivCategoryIcon, 2);
    sViewsWithIds.put(com.app.tgtg.R.id.tvCategoryTitle, 3);
    sViewsWithIds.put(com.app.tgtg.R.id.tvCategoryDescription, 4);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  public CategoryItemBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private CategoryItemBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // Description is slot 4 but is passed before title, slot 3, to match the base constructor's
    // order.
    super(component, root, (View) views[1], (ImageView) views[2], (TextView) views[4],
        (TextView) views[3]);
    ((ConstraintLayout) views[0]).setTag(null);
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    // Marks the binding dirty so the first pass runs.
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    // Five slots: the root plus the four ids put above.
    return ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Taking the lock keeps the clear ordered against hasPendingBindings() and invalidateAll().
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
    // No observed fields exist, so this always returns false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set through its BR id.
    return false;
  }
}
