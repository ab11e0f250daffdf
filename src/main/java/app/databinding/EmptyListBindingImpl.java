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
    sViewsWithIds.put(com.app.tgtg.R.id.itemListEmptyTitleTv, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.itemListEmptyBodyTv, 2);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  public EmptyListBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private EmptyListBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    // Only the component and root are passed up; the text views are not kept.
    super(component, root);
    ((ConstraintLayout) views[0]).setTag(null);
    // Tags the root with this binding so the binding can be found from the view.
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    // Three slots: the root plus the two texts.
    Object[] views = ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds);
    // These casts only check the slot types; their results are discarded.
    TextView bodyText = (TextView) views[2];
    TextView titleText = (TextView) views[1];
    return views;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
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
        // Set to 1 before requestRebind() runs, so hasPendingBindings() reports dirty while that call is in progress.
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
