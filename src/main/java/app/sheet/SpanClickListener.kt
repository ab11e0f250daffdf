package app.sheet

import android.content.Intent
import android.net.Uri
import android.text.style.URLSpan

/**
 * Opens the link tapped in a popup's description.
 */
class SpanClickListener(private val popup: ConfirmPopup, private val span: URLSpan) : () -> Unit {
    override fun invoke() {
        popup.activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(span.url)))
    }
}
