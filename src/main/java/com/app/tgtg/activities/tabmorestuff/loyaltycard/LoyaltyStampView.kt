/*
 * Shows one stamp of a loyalty card, in a full or small layout chosen by a styled attribute, with
 * its number and an optional star. The init block reads the stamp number and layout index,
 * inflates only the matching binding and sets the number, so later calls branch on type to reach
 * that binding. showStar randomizes the star's padding before making it visible, so each call can
 * place the star differently.
 */
package com.app.tgtg.activities.tabmorestuff.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.app.tgtg.R

import app.databinding.LoyaltyStampBinding
import app.databinding.LoyaltyStampSmallBinding

import androidx.core.view.isVisible

import kotlin.random.Random

class LoyaltyStampView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet, 0) {
    var type = StampType.FULL

    lateinit var bindingNormal: LoyaltyStampBinding

    lateinit var bindingSmall: LoyaltyStampSmallBinding

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LoyaltyStamp)
        try {
            // Both attributes are read by index. A missing number shows as 0 and a missing type
            // selects FULL.
            val stampNumber = typedArray.getInt(0, 0)
            val typeInt = typedArray.getInt(1, 0)
            // A type value outside 0..1 makes this lookup throw. recycle still runs through the
            // finally block.
            type = StampType.values()[typeInt]
            when (type) {
                StampType.FULL -> bindingNormal = LoyaltyStampBinding.inflate(LayoutInflater.from(context), this)
                StampType.SMALL -> bindingSmall = LoyaltyStampSmallBinding.inflate(LayoutInflater.from(context), this)
            }
            setStampCount(stampNumber)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Writes the number as text. At exactly 10 it swaps the circle for the bag drawable. No value
     * restores the original image, so a later lower count keeps the bag.
     */
    fun setStampCount(amount: Int) {
        when (type) {
            StampType.FULL -> {
                bindingNormal.numberText.text = amount.toString()
                if (amount == 10) {
                    bindingNormal.circleImage.setImageResource(R.drawable.gfx_loyalty_stamp_bag)
                }
            }
            StampType.SMALL -> {
                bindingSmall.stampNumber.text = amount.toString()
                if (amount == 10) {
                    bindingSmall.stampCircle.setImageResource(R.drawable.gfx_loyalty_stamp_bag_small)
                }
            }
        }
    }

    // Shifts the star by a random offset inside the stamp
    fun applyPadding() {
        // The step sets both the granularity and the range of the offset: 4, 8, 12 or 16 px for
        // FULL, and 2 or 4 px for SMALL.
        val paddingStep = when (type) {
            StampType.FULL -> 4
            StampType.SMALL -> 2
        }

        // A random 0..99 taken modulo the step, plus 1, then times the step. For FULL, a draw of
        // 57 gives 57 % 4 = 1, so (1 + 1) × 4 = 8.
        val padding = (Random.nextInt(0, 100) % paddingStep + 1) * paddingStep
        val paddingRight = (Random.nextInt(0, 100) % paddingStep + 1) * paddingStep

        // Each coin flip picks which side receives the offset on its axis: 0 puts it on the left
        // or top, and 1 on the right or bottom.
        val vertical = (Random.nextInt(0, 100)) % 2
        val horizontal = (Random.nextInt(0, 100)) % 2

        // Exactly one side per axis gets padding and the opposite side gets 0, which nudges the
        // star off centre in one diagonal direction.
        val leftPadding = if (horizontal == 0) paddingRight else 0
        val topPadding = if (vertical == 0) padding else 0

        val rightPadding = if (horizontal != 1) 0 else paddingRight
        val bottomPadding = if (vertical != 1) 0 else padding
        when (type) {
            StampType.FULL -> {
                bindingNormal.starImage.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }
            StampType.SMALL -> {
                bindingSmall.stampStar.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            }
        }
    }

    /**
     * Both branches re-randomize the padding on every call, so repeated calls can move a star that
     * is already visible.
     */
    fun showStar() {
        when (type) {
            StampType.FULL -> {
                applyPadding()
                bindingNormal.starImage.isVisible = true
            }
            StampType.SMALL -> {
                applyPadding()
                bindingSmall.stampStar.isVisible = true
            }
        }
    }
}

// Layout variant of the stamp, in the order of the styleable enum values
enum class StampType {
    FULL,
    SMALL,
}
