/*
 * Runs a two-page pager with a list fragment at position 0 and a map fragment at position 1, and
 * builds custom tab views for it. getItem hands the pager the fragments created with this adapter,
 * while instantiateItem records the instance the pager actually attaches, and getFragment prefers
 * that one. createTabView draws tab 0 in the selected style and tab 1 in the unselected style.
 * Callers then switch the styles through selectTab and deselectTab, which rewrite the same title
 * view with matching colours and backgrounds.
 */
package app.map.stores

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.browse.BrowseListFragment
import app.browse.map.BrowseMapFragment
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import android.widget.TextView

class BrowseTabsAdapter(fragmentManager: FragmentManager, activity: MainActivity) : FragmentPagerAdapter(fragmentManager) {

        private val activity: Activity = activity
        /**
         * Created once per adapter in position order; the base FragmentPagerAdapter calls getItem
         * only when the fragment manager has no fragment for that position.
         */
        private val fragments: List<Fragment> = arrayListOf(BrowseListFragment(), BrowseMapFragment())
        // The instances the pager actually holds, which may be restored ones after recreation.
        private val instantiated = arrayOfNulls<Fragment>(2)

        override fun getCount(): Int {
            // Fixed at 2, so it must stay in step with the sizes of fragments and instantiated.
            return 2
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 gets the map title.
            return if (position == 0) {
                activity.getString(R.string.browse_tab_list)
            } else {
                activity.getString(R.string.browse_tab_map)
            }
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            // Overwritten on every call, so the slot always holds the most recently attached
            // instance.
            instantiated[position] = fragment
            return fragment
        }

        /**
         * Before the pager has instantiated a position, this falls back to the eagerly created
         * fragment; any position outside 0..1 throws.
         */
        fun getFragment(position: Int): Fragment = instantiated[position] ?: fragments[position]

        fun createTabView(position: Int): View {
            return if (position == 0) {
                // Inflated with a null parent, so layout params declared on the layout root are
                // not applied here.
                LayoutInflater.from(activity).inflate(R.layout.browse_viewpager_left_tab, null).apply {
                    requireViewById<TextView>(R.id.tabTitle).let {
                        it.setTextColor(ContextCompat.getColor(activity, R.color.neutral_10))
                        it.text = getPageTitle(position)
                        // Same colour, title and background as selectTab(view, 0), so the left tab
                        // starts out looking selected.
                        it.background = activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
                    }
                }
            } else {
                LayoutInflater.from(activity).inflate(R.layout.browse_viewpager_right_tab, null).apply {
                    requireViewById<TextView>(R.id.tabTitle).let {
                        it.setTextColor(ContextCompat.getColor(activity, R.color.primary_30))
                        it.text = getPageTitle(position)
                        // Same colour and null background as deselectTab, so the right tab starts
                        // out looking unselected.
                        it.background = null
                    }
                }
            }
        }

        /**
         * The view must contain a TextView with id tabTitle, or requireViewById throws
         * IllegalArgumentException; the title text is reset on every call.
         */
        fun selectTab(view: View, position: Int) {
            if (position == 0) {
                view.requireViewById<TextView>(R.id.tabTitle).let {
                    it.setTextColor(ContextCompat.getColor(activity, R.color.neutral_10))
                    it.text = getPageTitle(position)
                    it.background = activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
                }
            } else {
                view.requireViewById<TextView>(R.id.tabTitle).let {
                    it.setTextColor(ContextCompat.getColor(activity, R.color.neutral_10))
                    it.text = getPageTitle(position)
                    it.background = activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
                }
            }
        }

        /**
         * Both branches apply the same colour and clear the background, so both positions share
         * one unselected look.
         */
        fun deselectTab(view: View, position: Int) {
            if (position == 0) {
                view.requireViewById<TextView>(R.id.tabTitle).let {
                    it.setTextColor(ContextCompat.getColor(activity, R.color.primary_30))
                    it.text = getPageTitle(position)
                    it.background = null
                }
            } else {
                view.requireViewById<TextView>(R.id.tabTitle).let {
                    it.setTextColor(ContextCompat.getColor(activity, R.color.primary_30))
                    it.text = getPageTitle(position)
                    it.background = null
                }
            }

        }
    }
