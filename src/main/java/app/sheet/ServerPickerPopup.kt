/*
 * Opens a centered popup listing servers as radio buttons each time the anchor is clicked. show
 * inflates the layout, stores its views in the public fields, wires confirm and cancel to the
 * switch and dismiss actions, and starts the list loader in the activity's lifecycle scope.
 * populateServers then builds the buttons from servers and checks the one matching the cached
 * current server, so servers and serverGroup must be set first.
 */
package app.sheet

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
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
    /**
     * Not assigned in this class; while it is null, populateServers adds and checks no buttons.
     */
    var servers: List<Server>? = null

    init {
        // Every click inflates a new layout and replaces the stored popup and views.
        anchor.setOnClickListener { show() }
    }

    /**
     * Shows the server list under the anchor; the list loads in the activity's scope and the
     * checked server is switched to on confirm.
     */
    private fun show() {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.server_picker_popup, null)
        serverGroup = contentView.findViewById(R.id.serverGroup)
        confirmButton = contentView.findViewById(R.id.btnConfirm)
        cancelButton = contentView.findViewById(R.id.btnCancel)
        anchorView = anchor
        // The last argument makes the window focusable, so it takes input ahead of the activity.
        popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            elevation = 20f
        }
        confirmButton?.setOnClickListener { ServerSwitchAction(this).invoke() }
        cancelButton?.setOnClickListener { PopupDismissAction(this).invoke() }
        popupWindow!!.showAtLocation(anchor, Gravity.CENTER, 0, 0)
        (activity as? LifecycleOwner)?.lifecycleScope?.launch { LoadServerListCoroutine(this@ServerPickerPopup).invoke(this) }
    }

    companion object {

        @JvmStatic
        fun populateServers(picker: ServerPickerPopup) {
            picker.servers?.forEachIndexed { index, server ->
                val serverGroup = picker.serverGroup
                if (serverGroup != null) {
                    val radioButton = RadioButton(picker.activity)
                    radioButton.setText(server.name)
                    // The list index doubles as the view id, and check relies on it. For example,
                    // the third server gets id 2.
                    radioButton.setId(index)
                    radioButton.setButtonDrawable(R.drawable.radio_button_background)
                    radioButton.setPadding(ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8), ViewUtils.dpToPx(8))
                    radioButton.setTextSize(1, 14.0f)
                    serverGroup.addView(radioButton)
                }
            }
            // A default Server is created when none is cached, so the domain comparison below
            // always has an object to read.
            if (ServerCache.currentServer == null) {
                ServerCache.currentServer = Server()
            }
            val currentServer = ServerCache.currentServer!!
            // The match ignores case. If several servers share the domain, the last match stays
            // checked, because a RadioGroup keeps only one button checked.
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
