/*
 * The three account types a login can come from.
 */
package app.auth

enum class LoginProvider {
    EMAIL_USER,
    FACEBOOK_USER,
    GOOGLE_USER
}
