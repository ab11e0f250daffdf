/*
 * Holds the views of the browse screen for data binding: a pager, a tab strip, location, search
 * and filter views, and a nested binding for the sort bar. The class only stores what its
 * constructor receives. BrowseBindingImpl finds those views in the inflated layout and passes them
 * in. No binding variables are declared, so callers reach the views through these final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.google.android.material.tabs.TabLayout;

public abstract class BrowseBinding extends ViewDataBinding {
  public static final int NO_ID = 0;

  @NonNull
  public final ViewPager browsePager;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final FilterListView filterList;

  @NonNull
  public final DiscoverLocationView locationView;

  @NonNull
  public final SearchAndFilterView searchView;

  /**
   * Built by BrowseBindingImpl.bindContainer from the included sort bar, not taken as a plain
   * view.
   */
  @NonNull
  public final ContainerTextBinding sortBinding;

  @NonNull
  public final TabLayout tabLayout;

  public BrowseBinding(Object _bindingComponent, View _root,
      ViewPager browsePager, RelativeLayout rootLayout, LinearLayout filterLayout,
      FilterListView filterList, DiscoverLocationView locationView, SearchAndFilterView searchView,
      ContainerTextBinding sortBinding, TabLayout tabLayout) {
    // No observable local fields are registered, so the implementation's onFieldChange has nothing
    // to react to.
    super(_bindingComponent, _root, 0);
    this.browsePager = browsePager;
    this.rootLayout = rootLayout;
    this.filterLayout = filterLayout;
    this.filterList = filterList;
    this.locationView = locationView;
    this.searchView = searchView;
    this.sortBinding = sortBinding;
    this.tabLayout = tabLayout;
  }
}
