package com.app.tgtg.activities.tabdiscover

/**
 * State of the discover tab's verify-email banner: whether it shows, and whether the user closed
 * it (then it stays hidden while the view model lives).
 */
class VerifyEmailBanner(
    var isVisible: Boolean = false,
    var dismissed: Boolean = false,
)
