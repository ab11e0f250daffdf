/*
 * Builds a screen that shows a saved total and four comparison items, choosing texts by unit
 * system and country. onCreate inflates the binding, wires back handling, and subscribes three
 * handler objects to the view model's LiveData. It then fills the static texts and icons, sets
 * loading to true, and launches the fetch in the view model's scope. The handlers receive this
 * activity, so they can reach binding, loadingHelper and showLoadError. onDestroy dismisses any
 * showing popup and unregisters the back callback.
 */
package com.app.tgtg.activities.tabmorestuff.impact.dranonia

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.api.ApiError
import com.app.tgtg.activities.BaseActivity as ClusterRenderer
import dranonia.DranoNiaUpdater
import dranonia.ErrorResultHandler
import dranonia.FetchDataCoroutine
import dranonia.LoadingStateHandler
import android.content.Intent
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.R
import app.databinding.ErrorScreenBinding
import app.sheet.LoadingPopup
import kotlinx.coroutines.launch
import app.settings.AppSettings as AppSettings2
import app.ui.util.PriceFormatter
import app.ui.util.ViewUtils
import app.order.db.UserDataManager
import app.events.observeEvent

class DranoNiaActivity : ClusterRenderer() {

    companion object {
        /**
         * Dismisses the loading popup, then hides the scroll view and primary button and shows the
         * error view. Inside apply the receiver is the error view, so activity members are reached
         * through the this@showLoadError label, while showError is called on the error view.
         */
        fun DranoNiaActivity.showLoadError(error: ApiError) {
            this.loadingHelper.dismissPopup()

            binding.errorView.apply {
                this@showLoadError.binding.scrollView.isVisible = false
                isVisible = true
                this@showLoadError.binding.footer.primaryButton.isVisible = false
                showError(error)
            }
        }

        /** The same, for callers that pass the screen as an argument. */
        @JvmName("showLoadErrorOf")
        fun showLoadError(activity: DranoNiaActivity, error: ApiError) = activity.showLoadError(error)
    }

    private val viewModel: DranoNiaViewModel by viewModels()

    /**
     * Assigned in onCreate, and any access before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ErrorScreenBinding
    /**
     * The popup is created on first access, so onDestroy's showing check creates it if nothing
     * used it earlier.
     */
    val loadingHelper: LoadingPopup by lazy { LoadingPopup(this@DranoNiaActivity) }

    /**
     * Enabled from construction, so every back press closes the screen with animation instead of
     * the default behaviour.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@DranoNiaActivity, animate = true)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ErrorScreenBinding.inflate(layoutInflater).also { setContentView(it.root) }

        ViewUtils.setStatusBarColor(window, this, R.color.beige_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Observers are tied to this lifecycle, so they are delivered only while the screen is
        // active. isLoading uses plain observe, which redelivers its latest value to a new active
        // observer.
        viewModel.savedResponse.observeEvent(this, DranoNiaUpdater(this))
        val loadingStateHandler = LoadingStateHandler(this)
        viewModel.isLoading.observe(this, loadingStateHandler::invoke)
        viewModel.errorEvent.observeEvent(this, ErrorResultHandler(this, viewModel))

        // The share text is read from totalNumber when the button is clicked, so it carries
        // whatever that view shows at that moment.
        binding.footer.secondaryButton.setOnClickListener { startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, getString(R.string.co2e_saved_share_message, binding.toolbar.totalNumber.text)), null)) }
        binding.footer.primaryButton.setOnClickListener { startActivity(Intent(this, HelpCenterActivity::class.java)) }

        binding.footer.titleText.setText(getString(R.string.co2e_saved_toolbar_title))
        val string = getString(R.string.voice_over_co2e_saved_title)
        binding.footer.titleText.contentDescription = string

        binding.footer.primaryButton.apply {
            setImageResource(R.drawable.system_icon_info_neutral_80)
            contentDescription = getString(R.string.voice_over_co2e_saved_info_icon)
        }

        binding.toolbar.totalLabel.setText(getString(R.string.co2e_saved_total_saved))
        binding.toolbar.icon.setImageResource(R.drawable.gfx_co2e_icon_small)

        // In imperial mode the pound value is truncated by toInt. For example, 10 kg gives 22.046,
        // which is shown as 22. The metric branch passes the raw value to the format string.
        val s: String = if (PriceFormatter.usesImperialUnits()) {
            // kilograms converted to pounds
            getString(R.string.co2e_saved_lb_value).format((AppSettings2.getImpact().dranoNia * 2.2046).toInt())
        } else {
            getString(R.string.co2e_saved_kg_value).format(AppSettings2.getImpact().dranoNia)
        }
        binding.toolbar.totalNumber.setText(s)

        // Imperial units take precedence over country. Otherwise "CA", matched case-insensitively
        // (so "ca" also counts), gives the Canadian text, and a null or any other code gives the
        // European text.
        binding.firstItem.message.run {
            if (PriceFormatter.usesImperialUnits()) {
                this.text = getString(R.string.co2e_saved_electricity_usa_message)
            } else {
                val countryIso = UserDataManager.getUserData().countryIso
                if (countryIso != null) {
                    if (countryIso.equals("CA", true)) {
                        this.text = getString(R.string.co2e_saved_electricity_canadian_message)
                    } else {
                        this.text = getString(R.string.co2e_saved_electricity_european_message)
                    }
                } else {
                    this.text = getString(R.string.co2e_saved_electricity_european_message)
                }
            }
        }
        binding.firstItem.icon.apply {
            setImageResource(R.drawable.gfx_electricity)
        }

        binding.fourthItem.message.apply {
            this.text = getString(R.string.co2e_saved_phone_charges_message)
        }
        binding.fourthItem.icon.apply {
            setImageResource(R.drawable.gfx_smartphone)
        }

        binding.secondItem.message.apply {
            this.text = getString(R.string.co2e_saved_hot_coffee_message)
        }
        binding.secondItem.icon.apply {
            setImageResource(R.drawable.gfx_hot_coffee)
        }

        // Only this item sets a separate voice-over description for each unit system.
        binding.thirdItem.run {
            if (PriceFormatter.usesImperialUnits()) {
                this.message.text = getString(R.string.co2e_saved_hot_showering_usa_message)
                val string = getString(R.string.voice_over_co2e_saved_hot_showering_usa_message)
                this.message.contentDescription = string
            } else {
                this.message.text = getString(R.string.co2e_saved_hot_showering_message)
                val string = getString(R.string.voice_over_co2e_saved_hot_showering_message)
                this.message.contentDescription = string
            }
            this.icon.setImageResource(R.drawable.gfx_showers)
        }

        // Set synchronously before launching, so the loading handler sees true before the fetch
        // can report a result.
        viewModel.loading.value = true
        viewModel.viewModelScope.launch { FetchDataCoroutine(viewModel).fetchData() }
        viewModel.analytics.logEvent2(AnalyticsEvent.SCREEN_CO2_SAVED)
        applyToolbarInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The showing check avoids dismissing a popup that is not on screen.
        if (loadingHelper.showing) loadingHelper.dismissPopup()
        // Detaches the callback from the dispatcher when the activity is destroyed.
        backPressedCallback.remove()
    }
}
