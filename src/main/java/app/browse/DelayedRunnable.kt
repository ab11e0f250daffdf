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
        // viewRef must be set before this runs or the !! throws; a cleared weak reference just
        // skips settling.
        val view = behavior.viewRef!!.get()
        if (view != null) {
          behavior.startSettling(view, argument, false)
        }
      }
    }
  }
}
