package util

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import android.app.Dialog
import android.os.Bundle
import app.order.db.AppSettingsManager
import app.settings.AppSettings
import com.app.tgtg.R

/**
 * Asks the user to accept the terms and the privacy policy (links from the app settings) before a
 * login starts; accepting stores it and runs onAccepted. cancelable lets the user dismiss the
 * dialog without accepting.
 */
fun FragmentManager.showTermsDialog(
    cancelable: Boolean,
    fromDeepLink: Boolean?,
    fromWidget: Boolean,
    onAccepted: () -> Unit
) {
    TermsDialogFragment().also {
        it.onAccepted = onAccepted
        it.isCancelable = cancelable
        it.arguments = Bundle().apply {
            putBoolean("FROM_DEEP_LINK", fromDeepLink == true)
            putBoolean("FROM_WIDGET", fromWidget)
        }
    }.show(this, "TERMS_DIALOG")
}

class TermsDialogFragment : DialogFragment() {

    var onAccepted: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val settings = AppSettingsManager.instance.settings
        val message = HtmlCompat.fromHtml(
            getString(
                R.string.terms_dialog_message,
                settings?.termsUrl.orEmpty(),
                settings?.privacyUrl.orEmpty()
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.terms_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.terms_dialog_accept) { _, _ ->
                AppSettings.appsettings.edit().putBoolean("termsAccepted", true).apply()
                onAccepted?.invoke()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .apply {
                setOnShowListener {
                    findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback can't outlive a recreation of the screen: the dialog closes instead.
        if (savedInstanceState != null && onAccepted == null) {
            dismissAllowingStateLoss()
        }
    }
}
