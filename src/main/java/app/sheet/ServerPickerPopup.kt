package app.sheet

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.ServerCache
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server

class ServerPickerPopup(val activity: Activity, val anchor: View) {
    var popupWindow: PopupWindow? = null
    var anchorView: View? = null
    var serverGroup: RadioGroup? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var radius = 0L
    var selectedIndex: Int = 0
    var servers: List<Server>? = null

    init {
        // The anchor click handler is built from this picker.
        anchor.setOnClickListener(com.adyen.checkout.card.c_2(17, this))
    }

    companion object {

        @JvmStatic
        fun populateServers(picker: ServerPickerPopup) {
            // One radio button per server; the button id is the list index, so check(index) can
            // later select it by position.
            picker.servers?.forEachIndexed { index, server ->
                val serverGroup = picker.serverGroup
                // With no radio group yet, nothing is added but servers are still walked.
                if (serverGroup != null) {
                    val radioButton = RadioButton(picker.activity)
                    radioButton.setText(server.name)
                    radioButton.setId(index)
                    radioButton.setButtonDrawable(R.drawable.radio_button_background)
                    radioButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8))
                    radioButton.setTextSize(1, 14.0f)
                    serverGroup.addView(radioButton)
                }
            }
            // A blank server is created so the domain comparison below never sees a null current
            // server.
            if (ServerCache.currentServer == null) {
                ServerCache.currentServer = Server()
            }
            val currentServer = ServerCache.currentServer!!
            // Each server whose domain equals the current one ignoring case is checked; with
            // duplicates the last match stays checked.
            picker.servers?.forEachIndexed { selectProductServerIndex, server ->
                // select the radio button of the server whose domain matches the current one
                if (server.domain.equals(currentServer.domain, true)) {
                    val serverGroup2 = picker.serverGroup
                    if (serverGroup2 != null) {
                        serverGroup2.check(selectProductServerIndex)
                    }
                }
            }
        }
    }
}
