/*
 * Creates the browse screen binding from an inflated layout. The public constructor first maps the
 * layout's views into an array, then hands each slot, cast to its type, to BrowseBinding. Slot 1
 * is turned into a nested sort bar binding that checks its own children. No expressions or
 * variables are bound, so the dirty flag only records whether a rebind was requested, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class BrowseBindingImpl extends BrowseBinding  {

  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is kept for the root, so
   * the seven ids fill slots 1 to 7.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.id.sortByView, 1);
    sViewsWithIds.put(com.app.tgtg.R.id.browseListViewPager, 2);
    sViewsWithIds.put(com.app.tgtg.R.id.locationView, 3);
    sViewsWithIds.put(com.app.tgtg.R.id.searchAndFilterView, 4);
    sViewsWithIds.put(com.app.tgtg.R.id.tabLayout, 5);
    sViewsWithIds.put(com.app.tgtg.R.id.filterLayout, 6);
    sViewsWithIds.put(com.app.tgtg.R.id.filterList, 7);
  }

  /**
   * Starts as -1 so that hasPendingBindings() reports true before the first executeBindings().
   */
  public long dirtyFlags = -1L;

  public BrowseBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private BrowseBindingImpl(androidx.databinding.DataBindingComponent component, View root, Object[] views) {
    super(component, root, (ViewPager) views[2], (RelativeLayout) views[0],
        (LinearLayout) views[6], (FilterListView) views[7], (DiscoverLocationView) views[3],
        (SearchAndFilterView) views[4], bindContainer(views[1]), (TabLayout) views[5]);
    // Clears the tag the layout placed on the root for view mapping, now that mapBindings has read
    // it.
    rootLayout.setTag(null);
    // Stores this binding on the root under the dataBinding key, so it can later be found from the
    // view.
    root.setTag(com.app.tgtg.R.id.dataBinding, this);
    // Marks the binding dirty and asks for a rebind, so executeBindings() runs at least once.
    invalidateAll();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.DataBindingComponent component, View root) {
    // 8 is the array size: the root plus the seven ids in sViewsWithIds.
    return ViewDataBinding.mapBindings(component, root, 8, null, sViewsWithIds);
  }

  // Binds the included sort bar, failing with the id of the first missing child view.
  private static ContainerTextBinding bindContainer(Object binding) {
    // With no view in slot 1, sortBinding ends up null.
    if (binding == null) {
      return null;
    }
    View view = (View) binding;
    int id;
    // Each check sets id before its lookup, so breaking out leaves id naming the first child not
    // found; for example, with chevron present but sortBox missing, the message names sortBox.
    missingId: {
      id = com.app.tgtg.R.id.chevron;
      if ((ImageView) ViewBindings.findChildViewById(view, com.app.tgtg.R.id.chevron) == null) {
        break missingId;
      }

      id = com.app.tgtg.R.id.sortBox;
      LinearLayout sortBox = (LinearLayout) ViewBindings.findChildViewById(view,
          com.app.tgtg.R.id.sortBox);
      if (sortBox == null) {
        break missingId;
      }

      // The included view itself is the sort bar's container.
      ConstraintLayout sortLayout = (ConstraintLayout) view;

      id = com.app.tgtg.R.id.tvSortType;
      TextView sortTypeText = (TextView) ViewBindings.findChildViewById(view,
          com.app.tgtg.R.id.tvSortType);
      if (sortTypeText == null) {
        break missingId;
      }

      // tvTitle, like chevron, must be present but is not kept in the binding.
      id = com.app.tgtg.R.id.tvTitle;
      if ((TextView) ViewBindings.findChildViewById(view, com.app.tgtg.R.id.tvTitle) == null) {
        break missingId;
      }

      return new ContainerTextBinding(sortLayout, sortBox, sortTypeText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        // Nothing is bound, so running the bindings only clears the dirty flag.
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
    // Only the flag write is guarded; requestRebind runs after the lock is released.
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(
      int localFieldId, Object obj, int fieldId) {
    // No observable was registered (the super call passed 0), so no field change triggers a
    // rebind.
    return false;  
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable of this layout is set through its BR id.
    return false;
  }
}
