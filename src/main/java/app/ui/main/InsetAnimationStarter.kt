/*
 * Animates the browse root layout's bottom padding over 420 ms, from its current value to the
 * margins' raw bottom plus the main activity's content bottom offset.
 */
package app.ui.main

import android.animation.ValueAnimator
import app.inappupdate.InAppUpdateActivity.Margins

class InsetAnimationStarter(val host: BrowseNavigator) : (Margins) -> Unit {
    override fun invoke(margins: Margins) {
        ValueAnimator.ofInt(
            host.binding!!.rootLayout.paddingBottom,
            margins.rawBottom + host.mainActivity.getContentBottomOffset(false),
        ).let { animator ->
            animator.duration = 420L
            // Type 0 makes the listener write each animated value into rootLayout's bottom
            // padding.
            animator.addUpdateListener(PaddingAnimatorListener(host, 0))
            animator.start()
        }
    }
}
