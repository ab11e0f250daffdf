/*
 * Reads the push token on the IO dispatcher and sends it through the app repository when it
 * differs from the cached "pushToken" setting. Any exception along the way is swallowed.
 */
package app.main.jobs

import app.settings.AppSettings
import app.ui.util.getPushToken
import com.app.tgtg.activities.main.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CheckPushToken(
    private val viewModel: MainActivityViewModel,
) {
   suspend operator fun invoke() {
       try {
           // Only the token read is moved to IO; the comparison and the send run on the caller's
           // dispatcher.
           val token = withContext(Dispatchers.IO) {
               getPushToken()
           }
           if (token != null) {
               val pushTokenService = viewModel.appRepository
               val cached = AppSettings.appsettings.getString("pushToken", "")!!
               // Sends when the cached value differs from the token or is empty; a missing setting
               // reads as empty.
               if (cached != token || cached.isEmpty()) {
                   pushTokenService.sendToken(token)
               }
           }
       } catch (ignore: Exception) {
           // failures while reading or sending the token are ignored
       }
   }
}
