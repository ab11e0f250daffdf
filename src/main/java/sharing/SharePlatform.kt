package sharing

/**
 * The places the purchase success screen offers a share to; the generic one opens the system
 * chooser.
 */
enum class SharePlatform {
    FACEBOOK,
    INSTAGRAM,
    SNAPCHAT,
    TWITTER,
    GENERIC
}
