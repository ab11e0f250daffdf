package com.app.tgtg.services.notifications

import app.event2.PushTokenService
import app.notifications.hilt.TGTGMessagingServiceBase
import app.settings.AppSettings
import com.braze.push.BrazeFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The app's push messaging service: a new token goes to the backend, messages go to Braze.
 */
class TGTGFirebaseMessagingService : TGTGMessagingServiceBase() {

    lateinit var pushTokenService: PushTokenService

    /** Sends the new token unless it is the one already cached under "pushToken". */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val cached = AppSettings.appsettings.getString("pushToken", "")!!
                if (cached != token || cached.isEmpty()) {
                    pushTokenService.sendToken(token)
                }
            } catch (ignore: Exception) {
                // failures while sending the token are ignored
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        BrazeFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)
    }
}
