/*
 * A non-blocking, priority 8 post-purchase step whose show and hide do nothing. It also holds a
 * helper that decides whether to show the manufacturer tooltip, using the onboarding step and
 * stored preferences.
 */
package app.postpurchase

import app.databinding.MainActivityBinding
import app.order.db.UserDataManager
import app.settings.AppSettings as AppSettings2

class ReviewPromptEvent : PostPurchaseStep() {

    /**
     * Compared against the priorities 1..11 when the series order is chosen.
     */
    override fun getPriority() = 8
    override fun isBlocking() = false
    /**
     * The step starts active. Once deactivate clears this flag, runPopupLoop2 never shows it,
     * because a non-blocking step is only shown while it is active.
     */
    private var active = true
    override fun isActive() = active


    override fun onShow(binding: MainActivityBinding) {}

    override fun onHide(binding: MainActivityBinding) {}

    override fun deactivate() {
        active = false
    }




    object ManufacturerTooltipHelper {

        /**
         * Condition to determine if we should display the manufacturer tooltip.
         */
        fun shouldShowManufacturerTooltip(): Boolean {
            // Step 0 always returns true. Step 1 returns true only if the manufacturer list has
            // not been shown and more than 86400000 ms have passed since the stored timestamp. Any
            // other value returns false.
            val dayerOnboardingStep = UserDataManager.onboardingStep.value
            return if (dayerOnboardingStep == 0) {
                true
            } else if (dayerOnboardingStep == 1) {
                val hasBeenShown = AppSettings2.getPrefs().getBoolean(AppSettings2.keyPrefix() + "_manufacturerListHasBeenShown", false)
                if (!hasBeenShown) {
                    // If no timestamp is stored, the default of 0 makes the gap equal to the
                    // current epoch time, so the tooltip is allowed.
                    val showManufacturerTooltipFromTimestamp = AppSettings2.getPrefs().getLong(AppSettings2.keyPrefix() + "_manufacturerToolTipShownMillis", 0).toLong()
                    System.currentTimeMillis() - showManufacturerTooltipFromTimestamp > 86400000L
                } else false
            } else false
        }

    }
}
