/*
 * Receives a loaded Lottie composition and puts it on the animation view picked by type, casting
 * aux to the host that type expects. Types 0, 2 and 3 set the composition and play it, and type 1
 * only sets it. Any other type treats aux as a GenericErrorView.
 */
package app.login.optin

import android.view.View

import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.customview.GenericErrorView

import app.databinding.ActivityPrivacyActionBinding
import app.databinding.LoyaltyCardBinding

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

class LottieCompositionCallback(
    @JvmField val type: Int,
    @JvmField val aux: Any,
) : LottieListener<LottieComposition> {

    override fun onResult(composition: LottieComposition) {
        when (type) {
            0 -> {
                with((aux as OptInActivity).binding.animationView) {
                    setComposition(composition)
                    playAnimation()
                }
            }
            // The cast and the !! throw if aux is not a PurchaseSuccessFragment or its
            // manufacturerBinding is null.
            1 -> (aux as PurchaseSuccessFragment).manufacturerBinding!!.animationView.setComposition(composition)
            2 -> {
                with((aux as ActivityPrivacyActionBinding).animationView) {
                    setComposition(composition)
                    playAnimation()
                }
            }
            3 -> {
                with((aux as LoyaltyCardBinding).celebrationAnimation) {
                    setComposition(composition)
                    playAnimation()
                }
            }
            else -> (aux as GenericErrorView).binding.let { genericError ->
                with(genericError.icon) {
                    visibility = View.VISIBLE
                    setComposition(composition)
                    playAnimation()
                }
            }
        }
    }
}
