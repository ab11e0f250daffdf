package app.ui.main

import android.animation.ValueAnimator
import app.discover2.DiscoverFragment
import base.BaseFragment

/**
 * Listener that animates list padding: the bottom padding of [BrowseNavigator]'s content (type 0)
 * or the top padding of [DiscoverFragment]'s bucket list (any other type).
 */
class PaddingAnimatorListener(
    val target: BaseFragment,
    val type: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs on every animation frame, so it rewrites the padding once per frame for the whole
     * duration of the animator.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast holds only for animators built with ValueAnimator.ofInt; a float animator would
        // throw here.
        val animatedValue = animation.animatedValue as Int

        when (type) {
            // Type 0 casts the target to BrowseNavigator, and any other type casts it to
            // DiscoverFragment, so a mismatched target throws ClassCastException.
            0 -> {
                (target as BrowseNavigator).let { browse ->
                    browse.binding!!.rootLayout.setPadding(
                        browse.binding!!.rootLayout.paddingLeft,
                        0,
                        browse.binding!!.rootLayout.paddingRight,
                        animatedValue,
                    )
                }
            }
            else -> {
                (target as DiscoverFragment).let { discover ->
                    discover.binding!!.bucketListRecyclerView.setPadding(
                        discover.binding!!.bucketListRecyclerView.paddingLeft,
                        animatedValue,
                        discover.binding!!.bucketListRecyclerView.paddingRight,
                        discover.bottomPadding,
                    )
                    // Called on each frame after the top padding changes, keeping the list at its
                    // first row.
                    discover.binding!!.bucketListRecyclerView.scrollToPosition(0)
                }
            }
        }
    }
}
