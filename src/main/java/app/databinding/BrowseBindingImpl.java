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

import li.CoroutineUtils;

/**
 * Browse binding that fills its views from seven ids plus the root.
 */
public final class BrowseBindingImpl extends BrowseBinding  {

  /**
   * Slot 1 is the sort bar include; the other slots hold plain views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.sortByView, 1);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.browseListViewPager, 2);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.locationView, 3);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.searchAndFilterView, 4);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.tabLayout, 5);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.filterLayout, 6);
    sViewsWithIds.put(com.app.tgtg.R.ViewIds.filterList, 7);
  }

  public long dirtyFlags = -1L;

  public BrowseBindingImpl(androidx.databinding.c_2 component, @NonNull View root) {
    this(component, root, views(component, root));
  }

  private BrowseBindingImpl(androidx.databinding.c_2 component, View root, Object[] views) {
    // Slot 0, the root, must be a RelativeLayout; slot 1 passes through bindContainer instead of a
    // cast.
    super(component, root, (ViewPager) views[2], (RelativeLayout) views[0],
        (LinearLayout) views[6], (FilterListView) views[7], (DiscoverLocationView) views[3],
        (SearchAndFilterView) views[4], bindContainer(views[1]), (TabLayout) views[5]);
    // rootLayout is the field set by the super call, so it is already assigned at this point.
    rootLayout.setTag(null);
    root.setTag(com.app.tgtg.R.ViewIds.dataBinding, this);
    // Marks the binding dirty so the first pass runs.
    d0();
  }

  // Collects the layout's views by their index in sViewsWithIds; index 0 is the root.
  private static Object[] views(androidx.databinding.c_2 component, View root) {
    // Eight slots: the root plus the seven ids put above.
    return ViewDataBinding.f0(component, root, 8, null, sViewsWithIds);
  }

  // Binds the included sort bar, failing with the id of the first missing child view.
  private static ContainerTextBinding bindContainer(Object binding) {
    // A null slot yields a null binding, even though the field is annotated @NonNull.
    if (binding == null) {
      return null;
    }
    View view = (View) binding;
    int id;
    missingId: {
      id = com.app.tgtg.R.ViewIds.chevron;
      // The chevron is only checked for presence and is not kept.
      if ((ImageView) CoroutineUtils.findChildViewById(view, com.app.tgtg.R.ViewIds.chevron) == null) {
        break missingId;
      }

      id = com.app.tgtg.R.ViewIds.sortBox;
      LinearLayout sortBox = (LinearLayout) CoroutineUtils.findChildViewById(view,
          com.app.tgtg.R.ViewIds.sortBox);
      if (sortBox == null) {
        break missingId;
      }

      // The include's root must be a ConstraintLayout, or this cast throws.
      ConstraintLayout sortLayout = (ConstraintLayout) view;

      id = com.app.tgtg.R.ViewIds.tvSortType;
      TextView sortTypeText = (TextView) CoroutineUtils.findChildViewById(view,
          com.app.tgtg.R.ViewIds.tvSortType);
      if (sortTypeText == null) {
        break missingId;
      }

      id = com.app.tgtg.R.ViewIds.tvTitle;
      // The title is also only required to be present.
      if ((TextView) CoroutineUtils.findChildViewById(view, com.app.tgtg.R.ViewIds.tvTitle) == null) {
        break missingId;
      }

      return new ContainerTextBinding(sortLayout, sortBox, sortTypeText);
    }
    // Reports the last id tried, which is the first one that was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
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
        dirtyFlags = 1;
    }
    i0();
  }

  @Override
  public final boolean g0(
      int localFieldId, int fieldId, Object obj) {
    return false;  
  }

}
