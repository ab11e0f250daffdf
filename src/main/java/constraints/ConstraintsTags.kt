/*
 * Holds one shared log tag built by WorkManager's Logger.tagWithPrefix.
 */
package constraints

import androidx.work.Logger

object ConstraintsTags {
    @JvmField
    val TAG = Logger.tagWithPrefix("WorkConstraintsTracker")
}
