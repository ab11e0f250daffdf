package push

import com.google.firebase.messaging.FirebaseMessaging
import timber.log.Timber

/**
 * Turns push registration on once the user allowed tracking: the messaging SDK then creates this
 * device's token, and the messaging service hands it to the backend.
 */
class PushRegistrar private constructor() {

    fun register() {
        try {
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
        } catch (e: IllegalStateException) {
            // No messaging app is configured in this build: there is nothing to register with.
            Timber.w(e, "Push registration unavailable")
        }
    }

    companion object {
        private val instance = PushRegistrar()

        @JvmStatic
        fun getInstance(): PushRegistrar = instance
    }
}
