package app.sheet

import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.app.Activity
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.databinding.ActionRowBindingBase
import app.ui.util.ClickableUrlSpan
import app.ui.util.ViewUtils
import com.app.tgtg.R

/**
 * Custom reservation view
 *
 * activity: the fragment activity
 *
 * resId: image resource for the icon
 *
 * title: the widget title
 *
 * subtitle: the message; when a url is given it is a format string whose two
 * placeholders wrap the link
 */
@SuppressLint("ViewConstructor")
class ReservationAlertView : LinearLayout {

    val activity: Activity
    var badgeIndex: Int?
    val isBuyParcel: Boolean
    val itemId: String
    val storeId: String

    /**
     * Plain-text variant: no link, not buy-parcel, and empty item and store IDs.
     */
    constructor(activity: FragmentActivity, resId: Int, title: String,
                subtitle: String,
                badgeIndex: Int?) : this(activity, resId, title, subtitle, badgeIndex, null, false, "", "")

    constructor(activity: FragmentActivity, resId: Int, title: String,
                subtitle: String,
                badgeIndex: Int?, url: String?, isBuyParcel: Boolean, itemId: String,
                storeId: String) : super(activity) {
        this.activity = activity
        this.badgeIndex = badgeIndex
        this.isBuyParcel = isBuyParcel
        this.itemId = itemId
        this.storeId = storeId
        initViews(resId, title, subtitle, url)
    }

    /**
     * Method to load the nested layout for the widget
     *
     * @param resId
     * @param title
     * @param subtitle
     * @param url link placed in the subtitle, or null for plain text
     */
    private fun initViews(resId: Int, title: String, subtitle: String, url: String?) {
        //One time binding to load the right custom view accordingly
        val binding = ActionRowBindingBase.inflate(LayoutInflater.from(context), this, true)
        binding.iconView.setImageResource(resId)
        binding.subtitleText.text = title
        val titleTextView: TextView = binding.titleText
        if (url != null) {
            // The subtitle's two placeholders receive the opening and closing anchor tags, so the
            // text between them becomes the link; for example "See %s allergens %s" makes
            // "allergens" the link.
            var formattedSubtitle = String.format(subtitle, "<a href='" + url + "'>", "</a>")
            val styledText = ViewUtils.fromHtml(formattedSubtitle)
            val spannableText = SpannableString(styledText)
            // Buy-parcel uses a neutral link color, other screens green.
            titleTextView.setLinkTextColor(ContextCompat.getColor(context, if (isBuyParcel) R.color.neutral_60 else R.color.green_10))

            // Find all URLSpans in the Spanned object.
            val spans = spannableText.getSpans(0, spannableText.length, URLSpan::class.java)
            for (span in spans) {
                val action = AllergenLinkAction(this, span)
                val linkClickHandler1 = ClickableUrlSpan(activity, action, span.url)
                // Start and end are read before removal, since a removed span no longer reports
                // its position.
                val start = spannableText.getSpanStart(span)
                val end = spannableText.getSpanEnd(span)

                // Remove the span that calls our default handler
                spannableText.removeSpan(span)

                // Set our span
                spannableText.setSpan(linkClickHandler1, start, end, 0)
            }
            // Without this movement method the spans receive no clicks.
            titleTextView.movementMethod = LinkMovementMethod.getInstance()
            titleTextView.text = spannableText
        } else {
            titleTextView.text = subtitle
        }
        // hide the divider line in the first badge
        if (badgeIndex == 0) {
            binding.dividerView.visibility = View.GONE
        }
    }
}
