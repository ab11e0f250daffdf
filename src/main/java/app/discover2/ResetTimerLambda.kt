/*
 * Resets the view model's countdown timer by setting its timestamp to 0.
 */
package app.discover2

import kotlin.jvm.functions.Function0

class ResetTimerLambda(private val fragment: DiscoverFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.discoverViewModel.countdownTimer.timestamp = 0L
    }
}
