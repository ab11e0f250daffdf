/*
 * Callbacks that the onboarding tooltip click listeners use to step forward, step back or end
 * onboarding.
 */
package app.postpurchase

import app.discover2.OnboardingStep

interface OnboardingListener {
    fun onNext(step: OnboardingStep)
    fun onPrevious(step: OnboardingStep)
    fun onDismiss()
}
