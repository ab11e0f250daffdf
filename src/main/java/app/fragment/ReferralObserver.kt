/*
 * Passes each non-null UserReferralResponse to MoreStuffFragment.updateReferralSection and drops
 * null values, so the section stays as it was.
 */
package app.fragment

import com.app.tgtg.model.remote.user.response.UserReferralResponse

class ReferralObserver(private val fragment: MoreStuffFragment) : Function1<UserReferralResponse?, Unit> {
    override fun invoke(response: UserReferralResponse?) {
        if (response != null) {
            fragment.updateReferralSection(response)
        }
    }
}
