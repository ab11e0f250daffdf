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
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.ivCategoryDivider, 1);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.ivCategoryIcon, 2);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.tvCategoryTitle, 3);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.tvCategoryDescription, 4);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until Y() clears it.
   */
  public long dirtyFlags = -1L;

  public CategoryItemBindingImpl(androidx.databinding.c_2 component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private CategoryItemBindingImpl(androidx.databinding.c_2 component, View root, Object[] views) {
    // Description is slot 4 but is passed before title, slot 3, to match the base constructor's
    // order.
    super(component, root, (View) views[1], (ImageView) views[2], (TextView) views[4],
        (TextView) views[3]);
    ((ConstraintLayout) views[0]).setTag(null);
    root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
    // Marks the binding dirty so the first pass runs.
    d0();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.c_2 component, View root) {
    // Five slots: the root plus the four ids put above.
    return ViewDataBinding.f0(component, root, 5, null, sViewsWithIds);
  }

  @Override
  public final void Y() {
    synchronized (this) {
        // Taking the lock keeps the clear ordered against b0() and d0().
        dirtyFlags = 0;
    }
  }

  @Override
  public final boolean b0() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void d0() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    i0();
  }

  @Override
  public final boolean g0(
      int localFieldId, int fieldId, Object obj) {
    // No observed fields exist, so this always returns false.
    return false;
  }

}
