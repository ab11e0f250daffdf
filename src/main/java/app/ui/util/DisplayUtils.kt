package app.ui.util

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Collection of utilities regarding the device's display.
 */
public object DisplayUtils {
    /**
     * Uses system resources, so values ignore any app-specific configuration overrides.
     */
    public val displayMetrics: DisplayMetrics by lazy {
        Resources.getSystem().displayMetrics
    }
}
