/*
 * Shows referral coupons in a RecyclerView, styles each row by the coupon's state, and reports
 * action-button taps to a CouponClickCallback. The list is replaced by assigning coupons. The
 * adapter does not notify itself, so whoever assigns the list must call a notify method
 * afterwards, as ReferralResponseHandler does with notifyDataSetChanged.
 */
package app.invitefriends

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InviteFriendsVoucherItemBinding
import com.app.tgtg.R
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import androidx.core.content.ContextCompat as a_2
import androidx.core.widget.TextViewCompat as h_2

class CouponAdapter(
    val itemClickCallback: CouponClickCallback
) : RecyclerView.Adapter<CouponAdapter.CouponViewHolder>() {
    /**
     * Starts empty, so getItemCount returns 0 until a list is assigned.
     */
    var coupons: List<UserReferralCoupon> = mutableListOf()

    override fun getItemCount() = coupons.count()

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        val coupon = coupons[position]
        with(holder) {
            // Rows are recycled, so both branches must set the same views' style and visibility; a
            // view left out of one branch would keep the previous row's look.
            when (coupon.state) {
                // CLAIMED and USED share the grey style with icon and message and no action
                // button; any other state gets the green style with the button and code text.
                CouponCodeState.CLAIMED, CouponCodeState.USED -> {
                    binding.rootLayout.background = a_2.getDrawable(binding.rootLayout.context, R.drawable.bg_invite_friend_claimed_voucher_item)
                    h_2.setTextAppearance(binding.titleView, R.style.Heading3_Gray)
                    binding.actionButton.isVisible = false
                    binding.iconView.isVisible = true
                    binding.messageView.isVisible = true

                    binding.primaryTextView.isVisible = false
                    binding.secondaryTextView.isVisible = false
                }
                else -> {
                    binding.rootLayout.background = a_2.getDrawable(binding.rootLayout.context, R.drawable.bg_invite_friend_active_voucher_item)
                    h_2.setTextAppearance(binding.titleView, R.style.Heading3_Green)
                    binding.actionButton.isVisible = true
                    binding.iconView.isVisible = false
                    binding.messageView.isVisible = false

                    binding.primaryTextView.isVisible = true
                    binding.secondaryTextView.isVisible = true
                }
            }
            binding.secondaryTextView.text = coupon.couponCode
            // Reset on each bind so a recycled row reports the code of the coupon it now shows,
            // not the one it showed before.
            binding.actionButton.setOnClickListener { itemClickCallback.onCouponCodeClick(coupon.couponCode) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InviteFriendsVoucherItemBinding.inflate(inflater, parent, false)
        return CouponViewHolder(binding)
    }

    inner class CouponViewHolder(
        val binding: InviteFriendsVoucherItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
