/*
 * Calls screenContent again with the stored flags plus bit 1, e.g. 4 becomes 5; the changed value
 * passed in is ignored.
 */
package app.rating.thanks

import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import m0.h_2

class ThanksContentLambda(private val fragment: RatingThanksFragment, private val changedFlags: Int): (h_2?, Int) -> Unit {

    override fun invoke(composer: h_2?, changed: Int) {
        val newChangedField = changedFlags or 1
        RatingThanksFragment.screenContent(fragment, composer, newChangedField)
    }

}
