/*
 * Shows one of two ways to redeem an order, chosen once when the view is built. With accessibility
 * on, a collect button is shown and the slide container hidden; otherwise the slide container with
 * its OrderSwiper is shown. Each input gets a handler built with this view, and callers can hold a
 * RedeemListener and set the swiper's progress.
 */
package com.app.tgtg.activities.orderview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import app.ui.util.ViewUtils
import app.order.RedeemClickHandler
import app.order.SlideProgressListener
import app.ui.extensions.setOnSafeClickListener

class OrderRedeemer(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
        init {
            inflate(context, R.layout.order_redeemer_view, this)

            // The check runs only in init, so a later change to accessibility settings does not
            // switch this instance.
            if (ViewUtils.isAccessibilityEnabled(getContext())) {
                findViewById<ConstraintLayout>(R.id.accessibilityContainer)!!.visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.slideContainer)!!.visibility = View.GONE
                findViewById<Button>(R.id.btnCollect)!!.setOnSafeClickListener(RedeemClickHandler(this))


            } else {
                findViewById<ConstraintLayout>(R.id.accessibilityContainer)!!.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.slideContainer)!!.visibility = View.VISIBLE

                findViewById<OrderSwiper>(R.id.slideCollect)!!.setOnSeekBarChangeListener(
                    SlideProgressListener(
                        this
                    )
                )
            }
        }

        var redeemListener: RedeemListener? = null

        /**
         * This reaches the swiper even when its container is hidden, since the layout is always
         * inflated.
         */
        fun setProgress(progress: Int) {
            findViewById<OrderSwiper>(R.id.slideCollect)!!.progress = progress
        }

        interface RedeemListener {
            fun onRedeem()
        }
}
