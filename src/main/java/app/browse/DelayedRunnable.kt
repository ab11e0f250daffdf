package app.browse

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.app.tgtg.R
import com.google.android.material.sidesheet.SideSheetBehavior
import com.mikepenz.fastadapter.IItem as AdapterItem
import com.mikepenz.fastadapter_extensions.items.ProgressItem
import java.util.Arrays

/**
 * kind 0 drives the browse list footer with argument as the page number; any other kind settles a
 * SideSheetBehavior to the state given in argument.
 */
class DelayedRunnable(
  val argument: Int,
  val kind: Int,
  val target: Any
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val fragment = target as BrowseListFragment
        fragment.footerAdapter.clear()
        val swipeRefreshLayout = fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Footer progress item while a further page is loading
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing && argument != 1) {
          val item: AdapterItem<*, *> = ProgressItem()
          item.withEnabled(false)
          fragment.footerAdapter.add(Arrays.asList(item))
        }
      }
      else -> {
        val behavior = target as SideSheetBehavior<*>
        // setState settles a laid-out sheet to the state given in argument (the library's own
        // startSettling); a sheet not laid out yet takes the state directly.
        val view = behavior
        if (view != null) {
          behavior.state = argument
        }
      }
    }
  }
}
