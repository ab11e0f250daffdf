package app.work.constraints

import l5.Logger

/**
 * Holds the log tag shared by constraint-tracking work, built once through the logger's prefix
 * helper.
 */
object ConstraintTrackingWorkerTag {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
