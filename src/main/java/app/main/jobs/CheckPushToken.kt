package app.main.jobs

import app.settings.AppSettings
import app.ui.util.PushTokenLambda
import com.app.tgtg.activities.main.MainActivityViewModel
import gn.p0_2
import kotlinx.coroutines.withContext

class CheckPushToken(
    private val viewModel: MainActivityViewModel,
) {
   /**
    * Fetches the push token off the calling dispatcher and sends it only when it differs from the
    * one cached under "pushToken".
    */
   suspend operator fun invoke() {
       try {
           val token = withContext(p0_2.b) {
               PushTokenLambda.execute()
           }
           if (token != null) {
               val pushTokenService = viewModel.pushTokenService
               val cached = AppSettings.appsettings.getString("pushToken", "")!!
               // An empty cache always triggers a send, even though a non-null token already
               // differs from it.
               if (cached != token || cached.isEmpty()) {
                   pushTokenService.sendToken(token)
               }
           }
       } catch (ignore: Exception) {
           // failures while reading or sending the token are ignored
       }
   }
}
