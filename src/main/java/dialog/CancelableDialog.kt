/*
 * The title and message string resources are kept in the arguments. Both the OK button and any
 * dismissal go through close, whose flag lets onClosed run at most once per instance.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message dialog with one button; closing it either way runs onClosed once. The theme is set
 * once for the whole app by the launcher.
 */
class CancelableDialog : DialogFragment() {

    var onClosed: (() -> Unit)? = null

    /**
     * Tapping OK calls close, and the dismissal that follows calls it again; the flag keeps
     * onClosed from running twice.
     */
    private var closed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // defaultTheme stays 0 unless it is set, and the builder then uses the context's alert
        // dialog theme.
        return AlertDialog.Builder(requireContext(), defaultTheme)
            .setTitle(args.getInt("TITLE"))
            .setMessage(args.getInt("MESSAGE"))
            .setPositiveButton(android.R.string.ok) { _, _ -> close() }
            .create()
    }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        close()
    }

    private fun close() {
        if (!closed) {
            closed = true
            onClosed?.invoke()
        }
    }

    companion object {
        @JvmStatic
        var defaultTheme: Int = 0

        @JvmStatic
        fun newInstance(title: Int, message: Int, onClosed: () -> Unit): CancelableDialog =
            CancelableDialog().apply {
                // Title and message are kept in the arguments so they are still there when the
                // framework recreates the fragment.
                arguments = Bundle().apply {
                    putInt("TITLE", title)
                    putInt("MESSAGE", message)
                }
                this.onClosed = onClosed
            }
    }
}
