/*
 * Plays a logo animation loaded from an asset and pads itself at construction. Overriding
 * setVisibility starts the animation when shown and pauses it when hidden, so it only runs while
 * visible.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import app.ui.util.dpToPx

class TGTGLoadingView(context: Context?, attrs: AttributeSet?) : LottieAnimationView(context, attrs) {

    init {
        // The composition loads asynchronously and is set only when the listener fires, so nothing
        // is drawn until then.
        LottieCompositionFactory.fromAsset(this.context, "logo_animation.json")
            .addListener { composition -> setComposition(composition) }
        val padding = 8.dpToPx
        // Top padding is half the side padding and bottom is zero; for example, 8dp sides give 4dp
        // on top.
        setPadding(padding, padding / 2, padding, 0)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.VISIBLE -> playAnimation()
            View.INVISIBLE, View.GONE -> pauseAnimation()
        }
    }
}
