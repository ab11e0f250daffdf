/*
 * Holds one onboarding page's animation asset name, title and body text.
 */
package onboarding

internal data class OnboardingItemData(
    val animationFile: String,
    val title: String,
    val body: String
)
