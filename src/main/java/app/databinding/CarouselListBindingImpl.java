package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for the carousel layout; it has no variables to observe, so its only state is the dirty
 * flag.
 */
public final class CarouselListBindingImpl extends RecyclerBinding  {

  /**
   * Maps each view id to its slot in the views array; slot 0 is kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.carouselList, 1);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.layoutDots, 2);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until the first Y() clears it.
   */
  public long dirtyFlags = -1L;

  public CarouselListBindingImpl(androidx.databinding.c_2 component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private CarouselListBindingImpl(androidx.databinding.c_2 component, View root, Object[] views) {
    // The slot order must match sViewsWithIds: 1 is the list and 2 is the dots row.
    super(component, root, (RecyclerView) views[1], (LinearLayout) views[2]);
    ((ConstraintLayout) views[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
    // Marks the binding dirty straight away, so the first pass runs.
    d0();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.c_2 component, View root) {
    return ViewDataBinding.f0(component, root, 3, null, sViewsWithIds);
  }

  @Override
  public final void Y() {
    synchronized (this) {
        // Clearing the flag under the lock keeps it in step with b0() and d0() on other threads.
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
    // This layout has no observed fields, so no change ever marks it dirty.
    return false;
  }

}
