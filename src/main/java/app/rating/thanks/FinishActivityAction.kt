/*
 * Finishes the fragment's host activity; requireActivity throws if the fragment is not attached.
 */
package app.rating.thanks

import com.app.tgtg.activities.rating.thanks.RatingThanksFragment

class FinishActivityAction(private val fragment: RatingThanksFragment): () -> Unit {

    override fun invoke() {
        fragment.requireActivity().finish()
    }

}
