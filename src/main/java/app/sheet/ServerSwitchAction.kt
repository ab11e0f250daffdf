/*
 * Applies the server chosen in the picker's radio group. It saves the server as JSON under
 * "currentServer" in app settings and makes it ServerCache's current server. It also sets the
 * Facebook application id according to whether the server is production, clears
 * AppSettingsManager's settings and shows a welcome toast. The popup is dismissed whether or not a
 * server was chosen.
 */
package app.sheet

import android.widget.Toast
import app.api.ServerCache
import com.facebook.FacebookSdk
import app.order.db.AppSettingsManager
import app.settings.AppSettings as AppSettings2
import com.app.tgtg.model.remote.Server

class ServerSwitchAction(private val owner: ServerPickerPopup): () -> Unit {
    override fun invoke() {
        var server: Server? = null
        val list = owner.servers
        // A null server list skips the whole switch and only dismisses the popup.
        if (list != null)
            // The checked radio button id is used as a list index, so the ids must equal list
            // positions. No selection gives -1 and picks no server.
            server = list.getOrNull(owner.serverGroup!!.checkedRadioButtonId)
        if (server != null) {
            val serverString = server.toJson()
            val sharedPrefs = AppSettings2.appsettings
            // apply writes in the background, so the ServerCache update below does not wait for
            // the disk.
            sharedPrefs.edit().putString("currentServer", serverString).apply()
            ServerCache.currentServer = server
            var appId = "<production-app-id>"
            // Any server not flagged production gets the staging id.
            if (!server.production) {
                appId = "<staging-app-id>"
            }
            FacebookSdk.setApplicationId(appId)
            AppSettingsManager.instance.settings = null
            val msg = "Welcome to " + server.name
            Toast.makeText(
                owner.activity, msg, Toast.LENGTH_LONG
            ).show()
        }
        owner.popupWindow!!.dismiss()
    }
}
