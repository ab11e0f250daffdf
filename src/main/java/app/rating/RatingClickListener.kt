/*
 * Handles the click that returns a card to the rating buttons. It enables rating again, reports
 * the item to the callback, hides the keyboard and slides from the header back to the footer.
 */
package app.rating

import android.view.View

class RatingClickListener(
    private val position: Int,
    private val item: NpsItem,
    private val holder: NpsRatingAdapter.RatingViewHolder
) : View.OnClickListener {

    override fun onClick(
        v: View
    ) {
        with(holder) {
            ratingEnabled = true
            callback?.onItemSelected(item, position)
            hideKeyboard()
            animateSlide(
                baseBinding.headerBinding.root,
                baseBinding.footerBinding.root,
                item,
                false,
                1,
                position
            )
        }
    }

}
