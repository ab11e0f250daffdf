/*
 * Shows a screen of money-saved entries in a horizontal, reverse-laid-out list, with a running
 * total at the bottom. onCreate wires the binding, back handling and list, then asks
 * TelvaRexViewModel to load items and logs a screen event. Results, the loading flag and errors
 * come back as LiveData, and each is passed to its own handler object built with this activity.
 * The adapter reports taps through onItemClick and onHelpClick, which scroll one entry and refresh
 * the message text through updateEstimateMessage.
 */
package com.app.tgtg.activities.tabmorestuff.impact.telvarex

import app.analytics.AnalyticsEvent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper as x_2
import com.app.tgtg.R
import app.settings.AppSettings as AppSettings2
import app.ui.util.PriceFormatter
import app.databinding.TelvaRexBinding
import app.events.observeEvent
import app.sheet.LoadingPopup
import com.app.tgtg.activities.BaseActivity
import app.telvarex.ui.ErrorStateHandler
import app.telvarex.ui.LoadingStateHandler
import app.telvarex.ui.TelvaRexAdapter
import app.telvarex.ui.ItemClickCallback as TelvaRexHandler
import app.telvarex.ui.TelvaRexLoadedHandler
import app.telvarex.ui.TelvaRexScrollListener
import util.applyStatusBarColor
import util.finishScreen

class TelvaRexActivity : BaseActivity(), TelvaRexHandler {
    /**
     * Built only on first access through tracker; onDestroy reads it, so the popup is created
     * there even if it was never shown.
     */
    private val lazyTracker = lazy { LoadingPopup(this) }
    private val viewModel: TelvaRexViewModel by viewModels()
    val tracker get() = lazyTracker.value
    lateinit var binding: TelvaRexBinding
    lateinit var adapter: TelvaRexAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Enabled from the start; it is registered in onCreate and removed in onDestroy, and it turns
     * any back press into an animated finish.
     */
    private val backCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finishScreen(
                this@TelvaRexActivity,
                animated = true
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TelvaRexBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.applyStatusBarColor(this, R.color.beige_10)
        onBackPressedDispatcher.addCallback(backCallback)
        subscribe()

        with(binding){
            toolbar.backButton.setOnClickListener {
                // Goes through the back dispatcher, so the toolbar button reaches backCallback
                // just like the system back gesture.
                this@TelvaRexActivity.onBackPressed()
            }
            btnNoMagicBagsSaved.setOnClickListener {
                finish()
            }
            rvTelvaRex.addOnScrollListener(TelvaRexScrollListener(this@TelvaRexActivity))
           toolbar.titleView.text = getString(R.string.money_saved_toolbar_title)
            bottomNav.totalLabel.text = getString(R.string.money_saved_total_savings)
        }

        binding.bottomNav.icon.setImageResource(R.drawable.gfx_dollar_bill_icon_small)
        // The total comes from the stored impact settings, not from the items the view model
        // loads.
        val topPrompt = PriceFormatter.format(AppSettings2.getImpact().telvaRex, 1)
        binding.bottomNav.totalNumber.text = topPrompt


        adapter = TelvaRexAdapter(this)

        with(binding.rvTelvaRex){
            setHasFixedSize(false)
            // With reverseLayout true, position 0 sits at the far end of the row. The same
            // instance is also kept in the activity's own field.
            layoutManager =
                LinearLayoutManager(this@TelvaRexActivity, RecyclerView.HORIZONTAL, true)
                    .also {
                        this@TelvaRexActivity.layoutManager = it
                    }
            // Snap the list to its items
            x_2().attachToRecyclerView(this)
            // Inside this block a bare adapter means the RecyclerView's property, so the qualified
            // name is needed to read the activity's field.
            adapter =  this@TelvaRexActivity.adapter
        }


        viewModel.getTelvaRexItems()
        viewModel.tracker.logEvent2(AnalyticsEvent.SCREEN_MONEY_SAVED)

        applyToolbarInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a popup that is still showing so it does not outlive the destroyed window.
        if (tracker.showing) tracker.dismissPopup()
        backCallback.remove()
    }

    private fun subscribe(){
        // telvaRex and uiEvents hold Event wrappers and use observeEvent; loading holds a plain
        // Boolean and uses observe.
        viewModel.telvaRex.observeEvent(this, TelvaRexLoadedHandler(this))
        viewModel.loading.observe(this, LoadingStateHandler(this))
        viewModel.uiEvents.observeEvent(this, ErrorStateHandler(this))
    }

    /**
     * Callers must pass a position below items.size; negative positions leave the message as it
     * is.
     */
    fun updateEstimateMessage(pos: Int) {
        // a different message when no magic bags were saved for this item
        if (pos >= 0) {
            if (adapter.items[pos].magicBagCount == 0) {
                binding.message.text = getString(R.string.money_saved_no_magic_saved)
            } else {
                binding.message.text = getString(R.string.money_saved_estimate_message)
            }
        }
    }

    override fun onItemClick(position: Int) {
        // For example, position 3 scrolls to entry 2, while position 0 is ignored because there is
        // no entry before it.
        val newPos = position - 1
        if (position > 0 && adapter.items.size > newPos) {
            with(binding.rvTelvaRex){
                smoothScrollToPosition(newPos)
            }
            updateEstimateMessage(newPos)
        }
    }

    override fun onHelpClick(position: Int) {
        // For example, with 5 items, position 4 gives newPos 5, which fails the size check, so
        // nothing scrolls.
        val newPos = position + 1
        if (adapter.items.size > newPos) {
            with(binding.rvTelvaRex){
                smoothScrollToPosition(newPos)
            }
            updateEstimateMessage(newPos)
        }
    }

    private companion object {

        const val initialIndex = 0

    }
}
