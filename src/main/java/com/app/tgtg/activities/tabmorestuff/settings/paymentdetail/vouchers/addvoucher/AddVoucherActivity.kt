/*
 * Shows a form for entering a voucher code, prefilled from the saved-state "code" entry, and hands
 * submission to VoucherSubmitAction with this activity and the shared binding. The editor action
 * listener and text watcher get the same binding. VoucherUiStateObserver receives this activity
 * and watches the view model's uiState, and showError is public so code outside this class can
 * call it. Both the system back gesture and the toolbar back button go through the dispatcher
 * callback, which is removed in onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources

import app.analytics.AnalyticsEvent
import app.databinding.FormBinding
import app.discover.VoucherSubmitAction
import app.ui.util.MainActivityLauncher
import app.ui.util.ViewUtils

import com.app.tgtg.R

import com.app.tgtg.activities.BaseActivity
import common.VoucherEditorActionListener
import common.VoucherTextWatcher
import common.VoucherUiStateObserver

import listeners.SafeClickListener

import livedata.LiveDataUtils

import app.settings.AppSettings

class AddVoucherActivity : BaseActivity() {
    /**
     * Set in onCreate; any read before that throws because the property is lateinit.
     */
    lateinit var binding: FormBinding
    /**
     * Renaming the generated getter keeps it from clashing with the explicit getViewModel() below,
     * since both would otherwise have the same JVM signature.
     */
    @get:JvmName("viewModelDelegate")
    val viewModel by viewModels<AddVoucherViewModel>()

    fun getViewModel(): AddVoucherViewModel = viewModel

    /**
     * Created enabled, so once registered in onCreate it handles every back press until it is
     * removed.
     */
    val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // During onboarding, back clears the task and opens discover rather than returning to
            // an earlier screen. Otherwise the activity closes, sliding out.
            if (viewModel.isOnboarding) {
                MainActivityLauncher(this@AddVoucherActivity).apply {
                    action = MainActivityLauncher.Action.FORCE_SHOW_DISCOVER
                    clearTask = true
                }.launch()
            } else {
                ViewUtils.closeActivity(this@AddVoucherActivity, true, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        LiveDataUtils.observe(viewModel.uiState, this, VoucherUiStateObserver(this))
        // Writes null over the stored deeplink voucher code.
        AppSettings.appsettings.edit().putString("deeplink_voucher_code", null).apply()
        // A missing key gives an empty string, so the field starts blank and the button starts
        // disabled.
        val code = viewModel.savedStateHandle.get<String?>("code").orEmpty()

        binding.toolbarState.titleView.setText(R.string.voucher_add_title)
        binding.inputField.apply {
            setText(code)
            // The two constants occupy different bits, so adding them gives the same value as a
            // bitwise or.
            inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            isFocusable = true
            isFocusableInTouchMode = true
        }

        binding.actionButton.isEnabled = code.isNotEmpty()

        val listener = { _: View ->
            VoucherSubmitAction.submit(this, binding)
        }

        binding.actionButton.setOnClickListener(SafeClickListener(listener))

        binding.toolbarState.backButton.setOnClickListener(SafeClickListener {
            // Routing through the dispatcher makes the toolbar button follow the same
            // onboarding-aware path as a system back press.
            onBackPressedDispatcher.onBackPressed()
        })

        binding.inputField.setOnEditorActionListener(VoucherEditorActionListener(binding))

        binding.inputField.addTextChangedListener(VoucherTextWatcher(this@AddVoucherActivity, binding))

        ViewUtils.setWindowColor(window, this, R.color.neutral_10)

        viewModel.tracker.logEvent(AnalyticsEvent.SCREEN_ADD_VOUCHER)

        initUi()
    }

    /** The field starts without an error; the toolbar sits below the status bar. */
    private fun initUi() {
        binding.messageText.visibility = View.GONE
        applyToolbarInsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the callback from the dispatcher.
        onBackPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()
        // The keyboard request runs on the main thread 500 ms after each resume, not immediately.
        Handler(Looper.getMainLooper()).postDelayed({
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
                binding.inputField,
                InputMethodManager.SHOW_IMPLICIT
            )
        }, 500)
    }

    /**
     * Shows the message and swaps in the error background; this method does not restore the normal
     * background or hide the message.
     */
    fun showError(resId: Int) {
        binding.messageText.text = resources.getString(resId)
        binding.messageText.visibility = View.VISIBLE
        val answerTextBg = AppCompatResources.getDrawable(
            this,
            R.drawable.add_voucher_text_field_error_background
        )
        binding.inputField.background = answerTextBg
    }
}
