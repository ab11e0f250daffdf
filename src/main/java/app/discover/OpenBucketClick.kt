/*
 * Opens the browse screen for a row's bucket. The bucket and its display type are stored in the
 * shared BucketSelection state, then BrowseBucketActivity is started with the display type and
 * title as extras and a right-to-left slide.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import browse.BucketSelection
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Handler for click event on the buckets
 */
class OpenBucketClick(private val row: BucketRowView) : (View) -> Unit {
    override fun invoke(clicked: View) {
        val bucket = row.bucket
        // These are stored before startActivity, so the shared state already holds this bucket
        // when the new screen launches.
        BucketSelection.selectedDisplayType = bucket.displayType
        BucketSelection.selectedBucket = bucket
        row.context.apply {
            val activity = FragmentComponentManager.findActivity(this) as Activity
            activity.startActivity(Intent(this, BrowseBucketActivity::class.java).apply {
                putExtra("DISPLAY_TYPE", bucket.displayType)
                putExtra("TITLE", bucket.bucketTitle)
            })
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
    }
}
