/*
 * View binding for a store list screen: inflate creates the layout and bind finds each required
 * child by id, returning a holder with final references to them. bind checks the views one at a
 * time and stops at the first one it cannot find, throwing with that view's resource name, so an
 * instance returned by bind has every field set. The outer LinearLayout root is kept as container,
 * separate from the child found under the rootLayout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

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

  @NonNull
  public static StoreListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root correct layout params, while false keeps the inflater from
    // attaching it; attaching is done below only when asked.
    View root = inflater.inflate(R.layout.store_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreListBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the error below reports the first one missing.
    int id;
    // Each lookup runs only if the previous view was found, so id holds the first missing one when
    // the chain breaks.
    id = R.id.emptyStateContainer;
    FrameLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
    if (emptyStateContainer != null) {
      id = R.id.emptyIcon;
      AppCompatImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon != null) {
        id = R.id.filterLayout;
        LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
        if (filterLayout != null) {
          id = R.id.sortLayout;
          LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
          if (sortLayout != null) {
            id = R.id.listHeader;
            ConstraintLayout listHeader = ViewBindings.findChildViewById(rootView, id);
            if (listHeader != null) {
              id = R.id.rootLayout;
              ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
              if (rootLayout != null) {
                id = R.id.itemList;
                RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                if (itemList != null) {
                  id = R.id.titleText;
                  TextView titleText = ViewBindings.findChildViewById(rootView, id);
                  if (titleText != null) {
                    // rootView is cast to LinearLayout; a root of another type throws
                    // ClassCastException.
                    return new StoreListBinding((LinearLayout) rootView, emptyStateContainer, emptyIcon, filterLayout, sortLayout, listHeader, rootLayout, itemList, titleText);
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; for example, if sortLayout is absent, id is still
    // R.id.sortLayout here and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
