/*
 * Shows a loyalty card in one of two layouts, chosen by a styled attribute. It fills in the
 * expiration text, opens an info dialog from the info icon and stars stamp children in order. The
 * init block inflates only the binding that matches the type and then calls bindExpiration, so
 * every later method branches on type to reach the one binding that exists. rewardAmount has to be
 * set before the dialog opens for the reward line to be filled. For the full card at stamp 9,
 * updateStamps schedules a layout listener that reveals and sizes the celebration area.
 */
package com.app.tgtg.activities.tabmorestuff.loyaltycard

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout

import com.app.tgtg.R
import app.databinding.LoyaltyCardInfoDialogBinding
import com.app.tgtg.model.remote.LoyaltyVoucherRewardAmount

import app.databinding.LoyaltyCardBinding
import app.databinding.LoyaltyCardBinding2

import app.ui.util.ViewUtils

class LoyaltyCardView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    companion object {
        /**
         * Index into LoyaltyCardType.values() used when the attribute is absent; 0 selects FULL.
         */
        const val DEFAULT_TYPE = 0
    }

    /**
     * Replaced in init from the attribute. The other methods rely on it matching the binding
     * inflated there, because the other binding stays uninitialized and reading it throws.
     */
    var type = LoyaltyCardType.FULL

    lateinit var bindingNormal: LoyaltyCardBinding

    lateinit var bindingSmall: LoyaltyCardBinding2

    /**
     * Read each time the info dialog opens. While it is null, the first dialog segment keeps the
     * text from its layout.
     */
    var rewardAmount: LoyaltyVoucherRewardAmount? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoyaltyCard)
        try {
            val typeInt = typedArray.getInt(0, DEFAULT_TYPE)
            // An attribute value outside 0..1 makes this index throw before any layout is
            // inflated.
            type = LoyaltyCardType.values()[typeInt]
            when (type) {
                LoyaltyCardType.FULL -> {
                    // Passing this as the parent attaches the inflated layout directly to the
                    // card.
                    bindingNormal = LoyaltyCardBinding.inflate(LayoutInflater.from(context), this)
                }
                LoyaltyCardType.SMALL -> {
                    bindingSmall = LoyaltyCardBinding2.inflate(LayoutInflater.from(context), this)
                }
            }
            bindExpiration()
        } finally {
            // Recycling in finally returns the typed array even when the type lookup throws.
            typedArray.recycle()
        }
    }

    /**
     * Both branches format the same expiration string with the date from ViewUtils. They differ
     * only in which binding receives it, and each wires its info icon to open the dialog.
     */
    fun bindExpiration() {
        when (type) {
            LoyaltyCardType.FULL -> {
                bindingNormal.expirationText.text = String.format(
                    context.getString(R.string.me_menu_tab_title_loyalty_card_expiration),
                    ViewUtils.loyaltyCardExpirationDate(),
                )
                bindingNormal.infoIcon.setOnClickListener {
                    showInfoDialog()
                }
            }
            LoyaltyCardType.SMALL -> {
                bindingSmall.expirationText.text = String.format(
                    context.getString(R.string.me_menu_tab_title_loyalty_card_expiration),
                    ViewUtils.loyaltyCardExpirationDate(),
                )
                bindingSmall.infoIcon.setOnClickListener {
                    showInfoDialog()
                }
            }
        }
    }

    fun showInfoDialog() {
        // Inflating with this as the parent without attaching gives the root proper layout params,
        // and the content is not added to the card.
        val view = LayoutInflater.from(context).inflate(R.layout.loyalty_card_info_dialog, this, false)
        // Throws when a required view is missing from the dialog layout
        val dialogBinding = LoyaltyCardInfoDialogBinding.bind(view)
        val tvSegment1 = dialogBinding.tvSegment1
        val tvSegment3 = dialogBinding.tvSegment3
        val ivClose = dialogBinding.ivClose
        val reward = rewardAmount
        // Without a reward, segment 1 keeps whatever text the dialog layout defines.
        if (reward != null) {
            // The code and value are joined with no separator before being placed into the format
            // string.
            tvSegment1.text = String.format(
                context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment1),
                reward.code + reward.value,
            )
        }
        // Without this movement method, the links produced by the HTML below would be shown but
        // would not respond to taps.
        tvSegment3.movementMethod = LinkMovementMethod.getInstance()

        // The flag-taking fromHtml overload exists only from API 24 (N). Older devices use the
        // single-argument form.
        tvSegment3.text = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    String.format(
                        context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment31),
                        "http://www.company.example",
                    ),
                    Html.FROM_HTML_MODE_LEGACY,
                )
            } else {
                Html.fromHtml(
                    String.format(
                        context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment31),
                        "http://www.company.example",
                    ),
                )
            }
        )
        val alertDialog: Dialog = AlertDialog.Builder(context)
            .apply {
                setView(view)
            }.create()
        // A transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        ivClose.setOnClickListener {
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    fun updateStamps(lastStampNumber: Int) {
        // -1 means there is nothing to show, so no stamp is touched.
        if (lastStampNumber == -1) {
            return
        }
        when (type) {
            LoyaltyCardType.FULL -> {
                val childCount = bindingNormal.stampsBox.childCount
                // If the box holds fewer children than requested, no stamp is starred at all. With
                // 10 children and 3 requested, children 0, 1 and 2 get stars. Stars are never
                // cleared, so a lower number later leaves earlier stars visible. Each child must
                // be a LoyaltyStampView or the cast throws.
                if (childCount >= lastStampNumber) {
                    for (i in 0 until lastStampNumber) {
                        val stamp = bindingNormal.stampsBox.getChildAt(i) as LoyaltyStampView
                        stamp.showStar()
                    }
                }
                // Last stamp before the reward: reveal the celebration area
                if (lastStampNumber == 9) {
                    // The listener is attached one second later on the main thread. It acts on the
                    // celebration box's next layout pass after that.
                    Handler(
                        Looper.getMainLooper(),
                    ).postDelayed(
                        {
                            bindingNormal.celebrationBox.addOnLayoutChangeListener(
                                CelebrationLayoutListener(bindingNormal, this),
                            )
                        },
                        1000,
                    )
                }
            }
            LoyaltyCardType.SMALL -> {
                val childCount = bindingSmall.stampsBox.childCount
                if (childCount >= lastStampNumber) {
                    for (i in 0 until lastStampNumber) {
                        val stamp = bindingSmall.stampsBox.getChildAt(i) as LoyaltyStampView
                        stamp.showStar()
                    }
                }
            }
        }
    }

    class CelebrationLayoutListener(
        private val binding: LoyaltyCardBinding,
        private val cardView: LoyaltyCardView,
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
            // Removing itself first makes it run once. Otherwise the layout params change below
            // would trigger this listener again in a loop.
            view.removeOnLayoutChangeListener(this)

            val offset: Int = ViewUtils.dpToPx(32)
            binding.celebrationBox.visibility = View.VISIBLE
            // The height is the card's current height minus 32 dp. For example, a 400 px card at
            // density 2 gives 400 − 64 = 336 px.
            binding.celebrationBox.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, cardView.height - offset)
            binding.celebrationBox.requestLayout()
        }
    }
}

// Layout variant of the card, in the order of the styleable enum values
enum class LoyaltyCardType {
    FULL,
    SMALL,
}
