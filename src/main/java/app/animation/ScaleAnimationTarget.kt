package app.animation

import android.view.View

/**
 * A view handed to a scale animator's update listener, which scales it on both axes.
 */
class ScaleAnimationTarget(val view: View)
