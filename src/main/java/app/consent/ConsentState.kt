package app.consent

/**
 * The user's tracking consent as the consent screens edit it: whether the screen was confirmed
 * (shown), whether optional tracking is allowed (optedIn) and marketing tracking, with the times
 * the consent and the opt-in were given (0 when not).
 */
data class ConsentState(
    @JvmField var shown: Boolean = false,
    @JvmField var optedIn: Boolean = false,
    @JvmField var marketingEnabled: Boolean = false,
    @JvmField var consentTime: Long = 0L,
    @JvmField var optInTime: Long = 0L,
    @JvmField var acknowledged: Boolean = false,
) {
    fun duplicate(): ConsentState = copy()
}
