/*
 * Emits one Unit on eventChannel, suspending until emit returns.
 */
package app.rating2

import com.app.tgtg.activities.rating.RatingViewModel

internal suspend fun RatingViewModel.resetFlow() {
    eventChannel.emit(Unit)
}
