package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the empty-list layout; it holds no view fields of its own.
 */
public final class EmptyListBindingImpl extends SimpleBindingBase  {

  /**
   * Slot 1 is the title and slot 2 is the body text.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.itemListEmptyTitleTv, 1);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.itemListEmptyBodyTv, 2);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until Y() clears it.
   */
  public long dirtyFlags = -1L;

  public EmptyListBindingImpl(androidx.databinding.c_2 component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private EmptyListBindingImpl(androidx.databinding.c_2 component, View root, Object[] views) {
    // Only the component and root are passed up; the text views are not kept.
    super(component, root);
    ((ConstraintLayout) views[0]).setTag(null);
    // Tags the root with this binding so the binding can be found from the view.
    root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
    d0();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.c_2 component, View root) {
    // Three slots: the root plus the two texts.
    Object[] views = ViewDataBinding.f0(component, root, 3, null, sViewsWithIds);
    // These casts only check the slot types; their results are discarded.
    TextView bodyText = (TextView) views[2];
    TextView titleText = (TextView) views[1];
    return views;
  }

  @Override
  public final void Y() {
    synchronized (this) {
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
        // Set to 1 before i0() runs, so b0() reports dirty while that call is in progress.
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
