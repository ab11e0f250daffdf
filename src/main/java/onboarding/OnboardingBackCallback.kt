/*
 * Back-press handler that moves OnboardingFragment's pager one page back; because it is created
 * enabled, back is also consumed on the first page.
 */
package onboarding

import androidx.activity.OnBackPressedCallback
import util.goToPreviousPage

internal class OnboardingBackCallback(
    private val fragment: OnboardingFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val currentIndex = fragment.binding.viewPager.currentItem
        if (currentIndex == 0) {
            return
        }
        fragment.binding.viewPager.goToPreviousPage()
    }
}
