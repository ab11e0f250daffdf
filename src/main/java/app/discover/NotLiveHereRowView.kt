/*
 * Fills a discover row from a bucket: a title, a subtext, a change-location button and a social
 * block with a title, a description and a follow button. The row is screen-wide, and its height is
 * the screen height less the activity's bottom offset and a 200dp margin, fixed once at creation.
 * Binding sets every text, attaches both click actions with this view as their argument, and shows
 * or hides the social block based on the user's stored Instagram URL.
 */
package app.discover

import android.content.Context
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiscoverNotLiveHereBinding
import app.order.db.UserDataManager
import app.ui.extensions.setOnSafeClickListener
import app.ui.util.ViewUtils
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.NotLiveHereBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager

class NotLiveHereRowView(context: Context) : DiscoverRowView(context) {
    lateinit var bucket: DiscoverBucket
    private val binding = DiscoverNotLiveHereBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The size comes from the display, not the parent. For example, a 2000px-high screen with
        // a 150px bottom offset, where dpToPx(200) gives 600, yields a 1250px-high row. The cast
        // throws if the context's activity is not a MainActivity.
        val w = context.resources.displayMetrics.widthPixels
        val h = context.resources.displayMetrics.heightPixels
        // Screen height minus the activity's bottom offset and a 200dp margin
        layoutParams = RecyclerView.LayoutParams(w, h - (FragmentComponentManager.findActivity(this.context) as MainActivity).getContentBottomOffset(false) - ViewUtils.dpToPx(200))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        (discoverRow as? NotLiveHereBucket)?.let {
            bucket = it.bucket
            binding.title.text = it.bucket.title
            binding.subtext.text = it.bucket.subtext
            binding.btnChangeLocation.text = it.bucket.button
            binding.instaTitle.text = it.bucket.socialTitle
            binding.instaDescription.text = it.bucket.socialDescription
            binding.btnFollowOnInsta.text = it.bucket.socialButton

            // Both click actions are attached on each bind and are built from this row view, not
            // from the bucket alone.
            binding.btnChangeLocation.setOnSafeClickListener(OpenActivityClickAction(this))

            // The setting is read at bind time, so a changed URL shows up only when the row is
            // bound again.
            val userInstagramUrl = UserDataManager.getUserSettings().instagramUrl
            // With no Instagram URL the whole social block is hidden; otherwise it is shown,
            // so a recycled view reflects the current setting.
            if (userInstagramUrl.isNullOrEmpty()) {
                binding.instaLine.isVisible = false
                binding.instaIcon.isVisible = false
                binding.instaTitle.isVisible = false
                binding.instaDescription.isVisible = false
                binding.btnFollowOnInsta.isVisible = false
            } else {
                binding.instaLine.isVisible = true
                binding.instaIcon.isVisible = true
                binding.instaTitle.isVisible = true
                binding.instaDescription.isVisible = true
                binding.btnFollowOnInsta.isVisible = true
            }

            // The follow listener is attached even when the button is hidden.
            binding.btnFollowOnInsta.setOnSafeClickListener(InstagramClickAction(this))
        }
    }
}
