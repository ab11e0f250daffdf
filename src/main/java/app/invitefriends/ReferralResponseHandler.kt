/*
 * Renders a referral response on the invite-friends screen. It tracks the unused voucher count,
 * swaps the error view for the content, picks the send or claimed layout, and hands the coupon
 * list to the activity's adapter. A null response changes nothing. When vouchers remain, it also
 * loads the Lottie asset, whose listener starts the looping animation once loading finishes.
 */
package app.invitefriends

import android.view.View
import androidx.core.view.isVisible
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.invitefriends.InviteFriendsActivity
import com.app.tgtg.model.remote.user.response.UserReferralResponse
import app.analytics.AnalyticsEvent
import com.airbnb.lottie.LottieCompositionFactory as n_2

class ReferralResponseHandler(private val activity: InviteFriendsActivity) : (UserReferralResponse?) -> Unit {
    override fun invoke(it: UserReferralResponse?) {
        if (it != null) {
            with(activity.binding) {
                // Logged on every non-null response, before the layout is chosen, with the unused
                // count as the value.
                activity.viewModel.eventTracker.track(AnalyticsEvent.SCREEN_SEND_VOUCHER, "Vouchers_Available", it.unusedReferrals)

                contentLayout.visibility = View.VISIBLE
                errorView.visibility = View.GONE
                with(it) {
                    // Any count above zero picks the send layout; zero or a negative count picks
                    // the claimed layout.
                    val hasUnusedVoucher = (unusedReferrals > 0)
                    val views = when (hasUnusedVoucher) {
                        true -> listOf(
                            sendButton,
                            animationView,
                            sendIcon,
                            sendLabel,
                            messageView,
                        )

                        else -> listOf(
                            claimedLabel,
                            claimedIcon,
                            messageView,
                        )
                    }
                    // Each toggled view is shown only if it is in the chosen list. For example,
                    // with 2 unused vouchers sendButton shows and claimedLabel hides. messageView
                    // is in both lists and is not toggled here.
                    sendButton.isVisible = views.contains(sendButton)
                    animationView.isVisible = views.contains(animationView)
                    claimedLabel.isVisible = views.contains(claimedLabel)
                    claimedIcon.isVisible = views.contains(claimedIcon)
                    sendLabel.isVisible = views.contains(sendLabel)
                    sendIcon.isVisible = views.contains(sendIcon)

                    when (hasUnusedVoucher) {
                        true -> {
                            activity.getString(R.string.invite_friends_send_voucher_title).also {
                                titleView.text = it
                            }
                            // Loading is asynchronous; the composition reaches animationView only
                            // when AnimationResultListener is called.
                            n_2.fromAsset(activity, "invite_friend_animation.json").addListener(AnimationResultListener(activity))
                            messageView.text = activity.getString(R.string.invite_friends_available_voucher)
                        }

                        else -> {
                            activity.getString(R.string.invite_friends_title).also {
                                titleView.text = it
                            }
                            messageView.text = activity.getString(R.string.invite_friends_claimed_vouchers)
                        }
                    }
                }
                with(activity.adapter) {
                    this.coupons = it.userReferralCoupon
                    // Needed because assigning coupons does not notify the adapter; the whole list
                    // is rebound.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
