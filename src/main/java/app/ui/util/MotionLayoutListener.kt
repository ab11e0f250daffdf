/*
 * Adapts two optional lambdas to MotionLayout's transition listener. Start and completion events
 * reach the given onStarted and onCompleted. The change and trigger hooks are fixed to null, so
 * those events are dropped. Every override forwards with a null-safe invoke, so passing null for a
 * lambda means that event is ignored too.
 */
package app.ui.util

import androidx.constraintlayout.motion.widget.MotionLayout

class MotionLayoutListener (onCompleted : ((MotionLayout?, Int) -> Unit)?, onStarted : ((MotionLayout?, Int, Int) -> Unit)?): MotionLayout.TransitionListener {

    /**
     * Set to null rather than taken from the constructor, so onTransitionChange never forwards
     * anything; onTransitionTrigger below is the same.
     */
    private val onTransitionChange: ((
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float
    ) -> Unit)? = null
    private val onTransitionCompleted: ((
        motionLayout: MotionLayout?,
        currentId: Int
    ) -> Unit)? = onCompleted

    private val onTransitionStarted: ((
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
    ) -> Unit)? = onStarted

    private val onTransitionTrigger: ((
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) -> Unit)? = null

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        onTransitionChange?.invoke(motionLayout,startId,endId,progress)
    }

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
        onTransitionStarted?.invoke(motionLayout, startId, endId)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        onTransitionCompleted?.invoke(motionLayout, currentId)
    }

    override fun onTransitionTrigger(
        motionLayout: MotionLayout?,
        triggerId: Int,
        positive: Boolean,
        progress: Float
    ) {
        onTransitionTrigger?.invoke(motionLayout,triggerId,positive,progress)
    }
}
