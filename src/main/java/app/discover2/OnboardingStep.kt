/*
 * Ordered onboarding progress, each step paired with an integer value from 0 to 5.
 */
package app.discover2

enum class OnboardingStep(val value: Int) {
    STEP_INIT_ZERO(0),
    STEP_ONE(1),
    STEP_TWO(2),
    STEP_THREE(3),
    STEP_FOUR(4),
    STEP_FIVE_SEEN(5)
}
