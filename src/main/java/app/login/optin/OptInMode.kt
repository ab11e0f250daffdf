/*
 * Names the context in which the opt-in flow runs.
 */
package app.login.optin

enum class OptInMode {
    SIGNUP,
    LOGIN,
    REOPTIN,
}
