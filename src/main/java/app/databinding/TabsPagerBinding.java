/*
 * Binds a layout holding a TabLayout and a ViewPager2 under a LinearLayout root. bind looks up the
 * tab layout, then the pager, and throws a NullPointerException with the missing view's resource
 * name if either is absent. Two getters return the same views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabsPagerBinding(@NonNull LinearLayout rootView,
                            @NonNull TabLayout tabLayout,
                            @NonNull ViewPager2 viewPager) {
        // Stored as passed; bind supplies the root cast to LinearLayout.
        this.root = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * The NPS view's names for the pager and its page dots.
     */
    @NonNull
    public ViewPager2 getNpsViewPager2() {
        return viewPager;
    }

    @NonNull
    public TabLayout getAboutTabLayout() {
        return tabLayout;
    }

    @NonNull
    public static TabsPagerBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so the error below reports the first one missing.
        int id;
        id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
                // The root is cast to LinearLayout only once both children are found; another root
                // type throws ClassCastException.
                return new TabsPagerBinding((LinearLayout) rootView, tabLayout, viewPager);
            }
        }
        // id is the tab layout id if the first lookup failed, otherwise the pager id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
