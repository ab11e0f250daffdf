/*
 * Handles two rows of MoreStuffFragment by index. Index 0 opens OrderListActivity for a result,
 * and any other index opens the blog in a web view. The blog path checks connectivity first and
 * shows a short toast when offline. In that case no analytics event is logged and no web view
 * opens.
 */
package app.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsEvent
import app.ui.util.ViewUtils
import util.CoroutineUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.impact.orderList.OrderListActivity

class OrdersBlogClickListener(private val fragment: MoreStuffFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                // Request code 1000 is delivered to the host activity's onActivityResult.
                activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
                activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            }
            else -> {
                if (!ViewUtils.isNetworkAvailable(fragment.requireContext())) {
                    Toast.makeText(
                        fragment.context,
                        fragment.requireContext().getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    with(fragment) {
                        viewModel.analyticsTracker.logEvent(AnalyticsEvent.SCREEN_BLOG)
                        val activity = requireActivity()
                        // The blog URL is read from the stored user settings at click time, so a
                        // settings reload changes the next link opened.
                        CoroutineUtils.openWebView(
                            activity,
                            "blog",
                            viewModel.userRepository.getUserSettings().blogUrl,
                            R.string.webview_blog_title
                        )
                    }
                }
            }
        }
    }
}
