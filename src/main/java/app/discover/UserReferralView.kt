/*
 * Shows a referral card whose title and action button text come from a UserReferralBucket's inner
 * DiscoverBucket, and hands clicks on the view to InviteFriendsClick.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonLayoutBinding
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.UserReferralBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import app.ui.extensions.onClick

class UserReferralView(context: Context) : DiscoverRowView(context) {
    var binding: ButtonLayoutBinding = ButtonLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

    lateinit var bucket: DiscoverBucket
    /**
     * Other row types are ignored and leave bucket unset; for a referral row the click handler is
     * attached again on every bind.
     */
    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow is UserReferralBucket) {
            bucket = discoverRow.bucket
            binding.title.text = bucket.title
            binding.actionButton.text = bucket.button
            onClick(InviteFriendsClick(this))
        }
    }
}
