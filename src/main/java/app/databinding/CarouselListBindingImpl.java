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
    sViewsWithIds.put(com.app.tgtg.R.id.carouselList, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.layoutDots, 2);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until the first executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  public CarouselListBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private CarouselListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // The slot order must match sViewsWithIds: 1 is the list and 2 is the dots row.
    super(component, root, (RecyclerView) views[1], (LinearLayout) views[2]);
    ((ConstraintLayout) views[0]).setTag(null);
    // Tags the root with this binding so the binding can be found again from the view.
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    // Marks the binding dirty straight away, so the first pass runs.
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    return ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds);
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Clearing the flag under the lock keeps it in step with hasPendingBindings() and invalidateAll() on other threads.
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
    // This layout has no observed fields, so no change ever marks it dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set through its BR id.
    return false;
  }
}
