/*
 * Runs one of two data-rights flows, chosen once in onCreate by viewModel.isDeleteAccountAction().
 * The title, the description, the confirm text and the result handling all follow that one flag.
 * For a deletion, confirm shows the loading overlay and starts StartDeleteUserAction. For an
 * export, confirm opens an e-mail popup whose save button checks the address through
 * SaveEmailClickConsumer, and submitEmail then calls exportUserData on the IO dispatcher. Both
 * flows are watched through the view model's result and error live data, whose observers hide the
 * overlay before handling the outcome.
 */
package com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction

import android.os.Bundle
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import app.databinding.ActivityPrivacyActionBinding
import app.events.EventObserver
import app.login.optin.LottieCompositionCallback
import app.privacy.action.ActivityFailureHandler
import app.privacy.action.LogoutRedirectAction
import app.privacy.action.PrivacyPopupDismissListener
import app.privacy.action.ResultFinishAction
import app.privacy.action.SaveEmailClickConsumer
import app.privacy.action.StartDeleteUserAction
import app.privacy.action.exportUserData
import app.ui.extensions.setOnClick
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The data rights of the user (extra ACTION): DELETE_ACCOUNT deletes the account and returns to
 * the login, SEND_DATA sends a copy of the user's data to an e-mail entered in a popup.
 */
class PrivacyActionActivity : BaseActivity() {

    val viewModel by viewModels<PrivacyActionViewModel>()

    lateinit var binding: ActivityPrivacyActionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent and then bound, so binding.root is the whole
        // screen given to setContentView.
        binding = ActivityPrivacyActionBinding.bind(layoutInflater.inflate(R.layout.activity_privacy_action, null, false))
        setContentView(binding.root)
        val root = binding.root

        // The flag is read only once. The click lambda and the result observer capture this value,
        // so the same choice governs the whole life of this screen.
        val deleteAccount = viewModel.isDeleteAccountAction()
        root.findViewById<TextView>(R.id.tvTitle)!!.setText(
            if (deleteAccount) R.string.privacy_delete_account_title else R.string.privacy_request_data_title
        )
        root.findViewById<TextView>(R.id.tvDescription)!!.setText(
            if (deleteAccount) R.string.privacy_delete_account_description else R.string.privacy_request_data_description
        )
        val confirm = root.findViewById<Button>(R.id.btnConfirm)!!
        confirm.setText(if (deleteAccount) R.string.privacy_delete_account_confirm else R.string.privacy_request_data_confirm)
        confirm.setOnClick {
            if (deleteAccount) {
                // The overlay goes up before the call and comes down only in the result or error
                // observers below.
                showLoading(true)
                StartDeleteUserAction(this).invoke()
            } else {
                // The tapped button is passed as the anchor; showAtLocation centres the popup in
                // the window, so only the anchor's window is used.
                showEmailPopup(it)
            }
        }
        root.findViewById<View>(R.id.btnBack)!!.setOnClick { onBackPressedDispatcher.onBackPressed() }

        // The animation is loaded from assets asynchronously, and the callback receives the
        // binding so it can use the composition once it is ready.
        LottieCompositionFactory.fromAsset(this, "privacy.json")
            .addListener(LottieCompositionCallback(2, binding))

        // A deleted account ends the session: back to the login; a sent export closes the screen.
        viewModel.resultLiveData.value.observe(this, EventObserver {
            showLoading(false)
            if (deleteAccount) LogoutRedirectAction(this).invoke(it) else ResultFinishAction(this).invoke(it)
        })
        viewModel.errorLiveData.value.observe(this, EventObserver {
            showLoading(false)
            // The handler takes a Throwable, so the error event's payload must be one.
            ActivityFailureHandler(this).invoke(it as Throwable)
        })
    }

    private fun showLoading(show: Boolean) {
        binding.root.findViewById<View>(R.id.loading)!!.isVisible = show
    }

    private fun showEmailPopup(anchor: View) {
        val content = LayoutInflater.from(this).inflate(R.layout.privacy_email_popup, null)
        val emailField = content.findViewById<EditText>(R.id.etEmail)!!
        val errorView = content.findViewById<TextView>(R.id.tvEmailError)!!
        // The field starts from the model's stored e-mail, so a reopened popup shows the last
        // address kept there.
        emailField.setText(viewModel.email)
        // The final true makes the popup focusable, so its EditText can take keyboard input.
        val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.elevation = 20f
        popup.setOnDismissListener(PrivacyPopupDismissListener(this))
        // -1: a valid address; otherwise the message to show under the field.
        val matcher = io.reactivex.functions.Function<String, Int> { email ->
            if (email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) -1
            else R.string.privacy_request_data_error_enter_valid_email
        }
        // The consumer receives the field, the validator, the error view and the popup. The
        // validator returns -1 for an address that passes: for example, a blank entry yields the
        // error string id.
        val save = SaveEmailClickConsumer(this, emailField, matcher, errorView, popup)
        content.findViewById<View>(R.id.btnSaveEmail)!!.setOnClickListener { save.accept(it) }
        // Gravity.CENTER with zero offsets places the popup exactly in the middle of the window.
        popup.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    /** Sends the export to the e-mail entered in the popup. */
    fun submitEmail() {
        // The address is read from the view model, not the field, so it must already be stored in
        // viewModel.email. A blank value returns without showing the overlay.
        val email = viewModel.email.trim()
        if (email.isEmpty()) return
        showLoading(true)
        // The work runs in the view model's scope on Dispatchers.IO, so it is not tied to this
        // activity instance. The overlay set just above is hidden only by the observers registered
        // in onCreate.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            exportUserData(email, viewModel)
        }
    }
}
