package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.terms.UrlSpanClickAction
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * Terms and privacy consent block with its check box, shown before sign-up. The text links to the
 * terms and the privacy policy of the selected country; ticking the box reports the consent.
 */
class TermsConsentView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val checkbox = CheckBox(context)
    private val textView = TextView(context)

    /** The country whose terms the links point at; null until one is picked. */
    var selectedCountry: Country? = null
        private set

    private var onChecked: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(checkbox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = context.getString(R.string.terms_consent_text_no_links)
    }

    fun showCheckbox(show: Boolean) {
        checkbox.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Starts unticked and reports every change of the box. */
    fun setupCheckbox() {
        checkbox.isChecked = false
        checkbox.setOnCheckedChangeListener { _, isChecked -> onConsentChecked(isChecked) }
    }

    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
        checkbox.setOnCheckedChangeListener { _, isChecked -> onConsentChecked(isChecked) }
    }

    fun onConsentChecked(isChecked: Boolean) {
        onChecked?.invoke(isChecked)
    }

    fun setChecked(checked: Boolean) {
        checkbox.isChecked = checked
    }

    /** Shows the current state again, e.g. after the box was reset. */
    fun refresh() {
        onConsentChecked(checkbox.isChecked)
    }

    fun setCountry(country: Country?) {
        selectedCountry = country
    }

    /** Fills the text with the two links; empty URLs show the text without links. */
    fun setLinks(activity: Activity, termsUrl: String, privacyUrl: String) {
        if (termsUrl.isEmpty() && privacyUrl.isEmpty()) {
            textView.text = context.getString(R.string.terms_consent_text_no_links)
            return
        }
        val html = HtmlCompat.fromHtml(
            context.getString(R.string.terms_consent_text, termsUrl, privacyUrl),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val text = SpannableString(html)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            // A tapped link opens the selected country's page in the app's web view.
            val action = UrlSpanClickAction(this, activity, span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    action()
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
    }
}
