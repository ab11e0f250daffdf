package uiutils

import android.app.Activity
import com.app.tgtg.R

/**
 * Closes a screen opened with the right-to-left slide, sliding it out the other way.
 */
fun Activity.finishActivity() {
    finish()
    overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
}
