package com.app.tgtg.services.user

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.event2.AppStartRepository
import app.event2.AuthRepository
import app.event2.AuthResult
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import app.settings.AppSettings as AppSettings2
import kotlinx.coroutines.delay

/**
 * Polls the backend until the e-mail login (unique work "UserPolling2") is accepted from the mail,
 * then stores the tokens and loads the start data. Its output "PollingState" is LoginSuccess,
 * PollingError, or KeepPolling when the login was still open after the last poll.
 */
class AuthPolling(
    appContext: Context,
    params: WorkerParameters,
    private val authRepository: AuthRepository,
    private val appStartRepository: AppStartRepository
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val pollingId = inputData.getString("pollingId")
            ?: AppSettings2.appsettings.getString("currentPollingId", null)
        val request = AuthByRequestPollingIdRequest(
            email = inputData.getString("email"),
            requestPollingId = pollingId
        )
        repeat(MAX_POLLS) {
            when (val result = authRepository.authByRequestPollingId(request)) {
                is AuthResult.Success -> {
                    appStartRepository.onLoggedIn(result.response)
                    return Result.success(workDataOf("PollingState" to "LoginSuccess"))
                }
                AuthResult.Failure -> return Result.failure(workDataOf("PollingState" to "PollingError"))
                AuthResult.Pending -> delay(POLL_INTERVAL_MILLIS)
            }
        }
        return Result.success(workDataOf("PollingState" to "KeepPolling"))
    }

    companion object {
        const val POLL_INTERVAL_MILLIS = 5000L
        const val MAX_POLLS = 100
    }
}
