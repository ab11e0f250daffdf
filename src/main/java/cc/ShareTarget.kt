package cc

import android.graphics.drawable.Drawable

/**
 * One app activity that can take a share: its icon and the class name of the activity
 * (the component the share sheet matches against).
 */
data class ShareTarget(
    val drawable: Drawable,
    val component: String
)
