/*
 * Sets the destination inside apply so it is in place before launch; requireActivity throws if the
 * fragment is detached.
 */
package app.rating.thanks

import app.ui.util.MainActivityLauncher
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

/**
 * Opens the main screen on the "More" tab.
 */
class ShareAppAction(private val fragment: RatingThanksFragment): () -> Unit {

    override fun invoke() {
        MainActivityLauncher(fragment.requireActivity()).apply {
            destination = MainActivityLauncher.Destination.MORE
        }.launch()
    }
}
