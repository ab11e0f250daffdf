package app.selsavio.unlock

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock.UnlockSelsaVioActivity
import app.ui.util.ViewUtils

/**
 * Handles the unlock result. On success it opens the hidden stores screen
 * (when this activity is the task root) or sets an OK result, plays the exit
 * animation and finishes. On failure it shows an error message.
 */
class UnlockResultHandler(
    private val activity: UnlockSelsaVioActivity
) : Function1<Boolean, Unit> {

    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            // When nothing sits below this screen in the task, finishing alone would leave the
            // user outside the app, so the hidden stores screen is started first.
            if (activity.isTaskRoot) {
                val intent = Intent(activity, SolbeNiaActivity::class.java)
                intent.putExtra("SHOW_UNLOCK_SUCCESS", true)
                activity.startActivity(intent)
                activity.overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            } else {
                // -1 is the platform's RESULT_OK, telling the caller the unlock succeeded.
                activity.setResult(-1)
            }
            // Applied after either branch, so when the hidden stores screen was started this later
            // call sets the exit transition in place of the slide set just above.
            activity.overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
            // Runs before finish() so the shared exit handling happens while the activity is still
            // alive.
            ViewUtils.hideKeyboard(activity)
            activity.finish()
        } else {
            activity.showError(R.string.unlock_hidden_store_error)
        }
    }
}
