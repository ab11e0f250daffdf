package app.event2

import com.app.tgtg.model.remote.user.response.LoginResponse

/**
 * Outcome of one poll for an e-mail login.
 */
sealed class AuthResult {
    class Success(val response: LoginResponse) : AuthResult()

    /** The login link or PIN has not been used yet: poll again. */
    object Pending : AuthResult()

    object Failure : AuthResult()
}
