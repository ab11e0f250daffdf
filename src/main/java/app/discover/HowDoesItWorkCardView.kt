/*
 * Shows a "how does it work" card in the discover list. The card opens HowDoesItWorkActivity on
 * click and can be dismissed with its close button. setDiscoverRow binds a HowItWorksBucket: it
 * stores the row, records the time the card was first shown in preferences, sets the title, shows
 * the close button, and sets the side margins. The close button only removes the card from its
 * parent through a runnable that the owner must pass to setSelfRemovalRunnable.
 */
package app.discover

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import com.app.tgtg.activities.howdoesitwork.HowDoesItWorkActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.HowItWorksBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.databinding.HowDoesItWorkCardBinding
import app.ui.util.dpToPx
import viewext.setClickAction
import utils.hideHowItWorksCard
import app.settings.AppSettings.keyPrefix
import app.settings.AppSettings.getPrefs as prefs

class HowDoesItWorkCardView(context: Context) : DiscoverRowView(context) {

    private lateinit var bucket: DiscoverBucket
    /**
     * The JVM name keeps this property's generated setter from clashing with the overridden
     * setDiscoverRow(DiscoverRow) method, which has the same signature.
     */
    @set:JvmName("setDiscoverRowValue")
    lateinit var discoverRow: DiscoverRow
    private var showCloseButton = true
    private var isFullWidth = false

    var binding: HowDoesItWorkCardBinding

    companion object {
        const val viewType = 0
    }

    /**
     * Run last in the close handler. While it is null, a dismissal only hides the card through the
     * stored flag and logs the event.
     */
    private var selfRemovalRunnable: Runnable? = null

    init {
        val inflater = LayoutInflater.from(context)
        binding = HowDoesItWorkCardBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Because discoverRow is lateinit, this throws if called before a HowItWorksBucket has been
     * bound.
     */
    fun getBucket(): DiscoverRow = discoverRow

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        if (discoverRow !is HowItWorksBucket) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        // showFooter decides the width and showHeader decides the close button, so one bucket sets
        // both.
        isFullWidth = discoverRow.showFooter
        showCloseButton = discoverRow.showHeader

        // A missing key reads as 0, so the current time is written only on the first bind. Later
        // binds keep that first timestamp.
        if (prefs().getLong(keyPrefix() + "howDoesItWorkCardTimeStamp", 0) <= 0) {
            val timeStamp = System.currentTimeMillis()
            prefs().edit().putLong(keyPrefix() + "howDoesItWorkCardTimeStamp", timeStamp)
                .apply()
        }

        binding.titleText.text = bucket.title
        if (showCloseButton) {
            binding.closeBtn.visibility = View.VISIBLE
        } else {
            binding.closeBtn.visibility = View.GONE
        }

        val params = binding.contentLayout.layoutParams as ViewGroup.MarginLayoutParams
        if (!isFullWidth) {
            params.setMargins(8.dpToPx(), 0, 8.dpToPx(), 0
            )
        }
        binding.contentLayout.layoutParams = params

        // Clicking the card body opens the explainer with IS_FROM_SIGN_UP set to false. The card's
        // context must resolve to a BaseActivity for the cast to succeed.
        setClickAction {
            val activity: BaseActivity =
                FragmentComponentManager.findActivity(context) as BaseActivity
            val intent = Intent(activity, HowDoesItWorkActivity::class.java)
            intent.putExtra("IS_FROM_SIGN_UP",false)
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }

        // The close steps run in order: store the hidden state, log the dismissal with Type
        // How_It_Works, and then ask the owner to remove the view.
        binding.closeBtn.setClickAction {
            hideHowItWorksCard()
            EventTrackingManager.logEventWithValue(AnalyticsEvent.ACTION_DISCOVER_CARD_DISMISSED, "Type", "How_It_Works")
            selfRemovalRunnable?.run()
        }

    }

    fun setSelfRemovalRunnable(removeSelfFromParent: Runnable) {
        selfRemovalRunnable = removeSelfFromParent
    }

}
