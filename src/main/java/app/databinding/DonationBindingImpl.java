/*
 * Builds the donation binding by mapping the layout's views into eight slots. It passes the button
 * (slot 7), the root container (slot 0) and the title (slot 6) to DonationBinding. The image and
 * logo views are mapped and cast but not stored. The layout binds no variables, so the dirty flag
 * only tracks whether a rebind was requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class DonationBindingImpl extends DonationBinding  {

  /**
   * Slot numbers for each id; slot 0 is the root, so the seven ids take 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.id.coverImage, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.coverImageOverlay, 2);
    sViewsWithIds.put(com.app.tgtg.R.id.logos, 3);
    sViewsWithIds.put(com.app.tgtg.R.id.tgtgLogo, 4);
    sViewsWithIds.put(com.app.tgtg.R.id.heartLogo, 5);
    sViewsWithIds.put(com.app.tgtg.R.id.donationTitle, 6);
    sViewsWithIds.put(com.app.tgtg.R.id.donationBtn, 7);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  public DonationBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private DonationBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    super(component, root, (Button) views[7], (ConstraintLayout) views[0], (TextView) views[6]);
    // container is slot 0, the root; this clears the mapping tag the layout placed on it once
    // mapBindings has read it.
    container.setTag(null);
    // Stores this binding on the root so it can be found from the view.
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    // Eight slots: the root plus the seven ids above.
    Object[] views = ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds);
    // These casts throw ClassCastException if a mapped view has another type.
    ImageView coverImage = (ImageView) views[1];
    LinearLayout coverImageOverlay = (LinearLayout) views[2];
    ImageView heartLogo = (ImageView) views[5];
    ConstraintLayout logos = (ConstraintLayout) views[3];
    ImageView tgtgLogo = (ImageView) views[4];
    return views;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // There are no expressions to apply, so running the bindings only clears the flag.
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
        // Set before requestRebind() runs, so hasPendingBindings() reports dirty during that call.
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(
      int localFieldId, Object obj, int fieldId) {
    // No observed fields were registered, so a field change never calls for a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set through its BR id.
    return false;
  }
}
