package app.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder for a store list screen with a header, an empty state and the item list.
 */
public final class StoreListBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FrameLayout emptyStateContainer;

  @NonNull
  public final AppCompatImageView emptyIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView titleText;

  /**
   * Two ConstraintLayouts and three LinearLayouts are passed positionally, so swapping arguments
   * of the same type still compiles.
   */
  public StoreListBinding(@NonNull LinearLayout container,
      @NonNull FrameLayout emptyStateContainer, @NonNull AppCompatImageView emptyIcon,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout sortLayout,
      @NonNull ConstraintLayout listHeader, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView itemList, @NonNull TextView titleText) {
    this.container = container;
    this.emptyStateContainer = emptyStateContainer;
    this.emptyIcon = emptyIcon;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.listHeader = listHeader;
    this.rootLayout = rootLayout;
    this.itemList = itemList;
    this.titleText = titleText;
  }
}
