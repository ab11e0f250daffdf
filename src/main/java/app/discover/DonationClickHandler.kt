/*
 * Opens the donation screen on a click. It resolves the hosting activity from the card's context,
 * which must be a BaseActivity, starts DonationActivity with the card bucket's donation under the
 * extra "donation", and plays a right-to-left slide.
 */
package app.discover

import com.app.tgtg.activities.BaseActivity
import android.content.Intent
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.donations.DonationActivity

class DonationClickHandler(private val donationView: DonationCardView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        (dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(donationView.context) as BaseActivity).let {
            it.startActivity(Intent(it, DonationActivity::class.java).also { intent -> intent.putExtra("donation", donationView.bucket.donation) })
            it.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
