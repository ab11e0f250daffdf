/*
 * Runs the given action when the span's link text is tapped, but only if the context reports a
 * network. Otherwise it shows a short no-connection toast and skips the action, in place of
 * URLSpan's own handling of the url.
 */
package app.ui.util

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import com.app.tgtg.R

class ClickableUrlSpan(
    private val context: Context,
    private val onClickAction: () -> Unit,
    url: String
    ) : URLSpan(url) {

        override fun onClick(widget: View) {
            val context = context
            if (context.isNetworkAvailable()) {
                onClickAction()
            } else {
                Toast.makeText(context, context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
            }
        }

}
