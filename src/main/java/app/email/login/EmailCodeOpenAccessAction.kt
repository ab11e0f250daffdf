/*
 * Stops user polling and reopens the email entry screen. It cancels the unique WorkManager job
 * named UserPolling2, then posts an event that opens EmailAccessActivity with clearTask set.
 */
package app.email.login

import com.app.tgtg.activities.login.LoginViewModel
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import androidx.work.WorkManager
import app.navigation.OpenScreenEvent

internal class EmailCodeOpenAccessAction(
    private val activity: EmailCodeAccessActivity
) : () -> Unit {

    override fun invoke() {
        // Cancelling by unique name stops any pending or running instance of that work and does
        // nothing if none is enqueued.
        WorkManager.getInstance(activity).cancelUniqueWork("UserPolling2")

        val model: LoginViewModel = activity.loginViewModel()
        when ("email") {
            "email" -> model.navigationEvents.postValue(
                OpenScreenEvent(
                    activityClass = EmailAccessActivity::class.java,
                    clearTask = true
                )
            )
            "landing" -> Unit
        }
    }
}
