package app.manufacturer.ui

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.extensions.onClickWithRateLimit
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.model.remote.manufacturer.ItemDetailsFaqItem
import kotlin.Unit

class FaqToggleClickHandler(
    private val position: Int,
    private val activity: ManufacturerItemDetailsActivity,
    private val faqItem: ItemDetailsFaqItem
) : (View) -> Unit {

    override fun invoke(view: View) {
        // Toggles between expanded and collapsed; the flag is updated after the views change in
        // both branches.
        if (faqItem.isCollapsed) {
            expandFaqItem(faqItem)
        } else {
            // Collapsing rebuilds the row through the activity rather than reverting each view
            // here.
            activity.setupItemView(position)
            faqItem.isCollapsed = true
        }
    }

    /**
     * Expands the FAQ item view.
     *
     * This method handles the UI updates for expanding a FAQ item, including:
     * - Adding the event id to the activity's list if it hasn't been added already.
     * - Updating the card padding and showing the answer, or hiding the answer when it is empty.
     * - Showing the underlined link text when both link url and link text are set, and setting a
     *   click listener on the link layout whenever a link url is set.
     * - Changing the arrow icon to indicate the expanded state.
     *
     * @param faqItem The [ItemDetailsFaqItem] to expand.
     */
    private fun expandFaqItem(faqItem: ItemDetailsFaqItem) {
        // Event ids are recorded once each; a null id is never added.
        if (!activity.cachedItems.contains(faqItem.eventId)) {
            faqItem.eventId?.let { activity.cachedItems.add(it) }
        }

        // The position must be a valid index into the activity's holders, or this throws.
        val itemHolder = activity.itemHolders[position]

        // Answer must be non-null here; an empty answer hides the answer area instead of leaving
        // an empty padded block.
        if (faqItem.answer!!.isNotEmpty()) {
            // Update card padding dynamically.
            val paddingLeft = ViewUtils.dpToPx(16)
            val paddingTop = ViewUtils.dpToPx(16)
            val paddingRight = ViewUtils.dpToPx(16)
            val paddingBottom = ViewUtils.dpToPx(12)
            itemHolder.cardView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            itemHolder.answerLayout.visibility = View.VISIBLE
            itemHolder.answerText.text = faqItem.answer
        } else {
            itemHolder.answerLayout.visibility = View.GONE
        }

        // A link needs both a url and text to be shown; with a url but no text the layout stays
        // hidden yet still gets its click handler.
        if (faqItem.linkUrl.isNullOrEmpty()) {
            itemHolder.linkLayout.visibility = View.GONE
        } else {
            if (faqItem.linkText.isNullOrEmpty()) {
                itemHolder.linkLayout.visibility = View.GONE
            } else {
                itemHolder.linkLayout.visibility = View.VISIBLE
                val underlineText = SpannableString(faqItem.linkText)
                // Underline spans the whole link text, from 0 to its length.
                underlineText.setSpan(UnderlineSpan(), 0, underlineText.length, 0)
                itemHolder.linkText.text = underlineText
            }
            itemHolder.linkLayout.onClickWithRateLimit(
                listener = FaqItemClickHandler(activity, faqItem)
            )
        }

        // Swap the arrow icon to indicate expansion.
        itemHolder.arrowIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                activity.resources,
                R.drawable.system_icon_chevron_up_primary_30,
                null
            )
        )
        // Marking expanded last means the next tap takes the collapse branch.
        faqItem.isCollapsed = false
    }
}
