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

/**
 * Donation card binding; it keeps the button, root and title, and only type-checks the rest.
 */
public final class DonationBindingImpl extends DonationBinding  {

  /**
   * Slot order: cover image, overlay, logos, logo, heart, title, button.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.coverImage, 1);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.coverImageOverlay, 2);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.logos, 3);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.tgtgLogo, 4);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.heartLogo, 5);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.donationTitle, 6);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.donationBtn, 7);
  }

  /**
   * Starts as -1 so that every bit reads as dirty until Y() clears it.
   */
  public long dirtyFlags = -1L;

  public DonationBindingImpl(androidx.databinding.c_2 component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private DonationBindingImpl(androidx.databinding.c_2 component, View root, Object[] views) {
    // Slot 7 is the button, slot 0 the root container and slot 6 the title, matching the base
    // constructor's order.
    super(component, root, (Button) views[7], (ConstraintLayout) views[0], (TextView) views[6]);
    // container is the field set by the super call, so it is already assigned here.
    container.setTag(null);
    root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
    d0();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.c_2 component, View root) {
    // Eight slots: the root plus the seven ids put above.
    Object[] views = ViewDataBinding.f0(component, root, 8, null, sViewsWithIds);
    // These casts only check the slot types; a view of the wrong type throws ClassCastException
    // here.
    ImageView coverImage = (ImageView) views[1];
    LinearLayout coverImageOverlay = (LinearLayout) views[2];
    ImageView heartLogo = (ImageView) views[5];
    ConstraintLayout logos = (ConstraintLayout) views[3];
    ImageView tgtgLogo = (ImageView) views[4];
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
        // Set before i0() runs, so b0() reports dirty during that call.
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
