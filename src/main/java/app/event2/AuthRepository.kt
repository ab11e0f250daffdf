/*
 * Wraps the authentication and sign-up calls of the injected TgtgApi and holds no state of its own
 * beyond that client. Most methods forward their request and hand back the API's Result unchanged,
 * so callers unwrap success or failure themselves. Only the polling-id login is translated into an
 * AuthResult with three outcomes, which lets a caller tell "not finished yet" apart from a real
 * failure.
 */
package app.event2

import app.api.TgtgApi
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.EmailSignupResponse
import com.app.tgtg.model.remote.user.response.LoginResponse

import retrofit2.HttpException

class AuthRepository(private val apiService: TgtgApi) {

    suspend fun signupByEmail(request: SignUpByEmailRequest): Result<EmailSignupResponse> =
        apiService.signUpByEmail(request)

    suspend fun authByEmail(request: EmailAuthenticateRequest): Result<EmailAuthenticateResponse> =
        apiService.authByEmail(request)

    suspend fun authByRequestPin(request: AuthByRequestPinRequest): Result<LoginResponse> =
        apiService.authByRequestPin(request)

    /**
     * Turns the Result into an AuthResult. A success wraps the response, an HttpException with
     * status 202 becomes Pending so the caller can poll again, and every other failure becomes
     * Failure with the error itself dropped. That includes other HTTP codes and non-HTTP
     * exceptions.
     */
    suspend fun authByRequestPollingId(request: AuthByRequestPollingIdRequest): AuthResult {
        val result = apiService.authByRequestPollingId(request)

        // Result.fold is inline, so the returns inside these lambdas leave authByRequestPollingId
        // directly rather than only the lambda.
        result.fold(
            onSuccess = { return AuthResult.Success(it) },
            onFailure = { error ->
                // HTTP 202 means the login request has not been completed yet
                if (error is HttpException && error.code() == 202) {
                    return AuthResult.Pending
                }
                return AuthResult.Failure
            }
        )
    }

    suspend fun authByRequestToken(request: AuthByRequestTokenRequest): Result<LoginResponse> =
        apiService.authByRequestToken(request)

    suspend fun signupByThirdParty(request: SignUpByThirdPartyRequest): Result<LoginResponse> =
        apiService.signUpByThirdParty(request)

    suspend fun loginByThirdParty(request: LoginByThirdPartyRequest): Result<LoginResponse> =
        apiService.loginByThirdParty(request)

    /**
     * The method name differs from the API call it forwards to, but the request and Result pass
     * through unchanged.
     */
    suspend fun authPartnerLogin(request: DirectWebToAppLoginRequest): Result<LoginResponse> =
        apiService.loginByDirectWebToApp(request)

}
