package legal.clicks

import android.view.View
import android.widget.Toast
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.legal.LegalActivity
import app.ui.util.ViewUtils
import app.order.db.AppSettingsManager
import util.CoroutineUtils

/**
 * Opens the privacy URL in a web view, or shows a toast when there is no connection.
 */
class PrivacyPolicyClickListener (
    val activity: LegalActivity
        ) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        //First check if internet available
        if (ViewUtils.isNetworkAvailable(activity)) {
            // Read only when a connection exists, so the settings lookup is skipped while offline.
            val privacyUrl: String = AppSettingsManager.instance.settings?.privacyUrl.orEmpty()

            CoroutineUtils.openWebView(activity,
                "privacy",
                privacyUrl,
                R.string.webview_privacy_title
            )
        } else {
            // Without a connection no web view is opened; the user only sees this short toast.
            Toast.makeText(activity, activity.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later), Toast.LENGTH_SHORT).show()
        }
    }
}
