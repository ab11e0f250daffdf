/*
 * Login state changes: logged in with an optional response, logged out, or expired.
 */
package app.event2

import com.app.tgtg.model.remote.user.response.LoginResponse

sealed interface LoginEvent {
    data class LoggedIn(val loginResponse: LoginResponse? = null) : LoginEvent
    data object Logout : LoginEvent
    data object Expired : LoginEvent
}
