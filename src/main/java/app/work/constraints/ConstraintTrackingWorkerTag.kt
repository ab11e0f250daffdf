/*
 * Holds one WorkManager log tag, built by prefixing a short name.
 */
package app.work.constraints

import androidx.work.Logger

object ConstraintTrackingWorkerTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
