/*
 * Starts the background e-mail polling when the screen is first created, and lets the user finish
 * the same login by typing the PIN code instead. The e-mail extra goes into the view model first,
 * because the PIN request and the polling both use it. Navigation events from the view model open
 * the next screen. A failure hides the loading view and shows a toast. The overflow button opens a
 * one-entry popup for changing the e-mail, and back runs EmailCodeOpenAccessAction instead of
 * finishing.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.auth.LoginIdentity
import app.databinding.EmailCodeAccessViewBinding
import app.email.login.AnimationResultHandler
import app.email.login.ChangeEmailClickHandler
import app.email.login.EmailCodeEditorActionListener
import app.email.login.EmailCodeOpenAccessAction
import app.email.login.HiltEmailCodeAccessActivity
import app.events.ErrorEvent
import app.navigation.OpenScreenEvent
import app.ui.extensions.setOnClick
import com.airbnb.lottie.LottieCompositionFactory
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel

/**
 * Waits for the e-mail login: the user types the PIN code from the mail, or accepts the login from
 * the mail while the background polling runs. Extras: email, pollingId, signUp.
 */
class EmailCodeAccessActivity : HiltEmailCodeAccessActivity() {

    private val viewModel by viewModels<LoginViewModel>()

    var binding: EmailCodeAccessViewBinding? = null

    /**
     * Public accessor, since the property itself is private.
     */
    fun loginViewModel(): LoginViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailCodeAccessViewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        val email = intent.getStringExtra("email")
        val pollingId = intent.getStringExtra("pollingId")
        // Set before anything is submitted, because viewModels gives this activity its own
        // LoginViewModel, which does not hold the e-mail from the previous screen. submitCode
        // sends this value in the PIN request.
        viewModel.email = email

        binding.tvTitle.setText(R.string.email_code_title)
        binding.tvDescription.text = getString(R.string.email_code_description, email.orEmpty())

        LottieCompositionFactory.fromAsset(this, "email_sent.json")
            .addListener(AnimationResultHandler(0, this))

        binding.etCode.setOnEditorActionListener(EmailCodeEditorActionListener(this, binding.etCode))

        viewModel.navigationEvents.observe(this) { event ->
            if (event is OpenScreenEvent) {
                startActivity(event.toIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                if (event.clearTask) {
                    finishAffinity()
                }
            }
        }

        // A wrong or expired code keeps the user here with the error shown.
        viewModel.loginResult.observe(this, ErrorEvent<LoginIdentity> {
            binding.loadingView.isVisible = false
            // A null message id, the generic case of showError, falls back to the generic error
            // text.
            Toast.makeText(this, it.dataId ?: R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        })

        binding.btnMore.setOnClick { anchor ->
            val item = TextView(this).apply {
                setText(R.string.email_code_change_email)
                // Padding is in raw pixels, not dp.
                setPadding(48, 32, 48, 32)
                setBackgroundColor(getColor(android.R.color.white))
            }
            // The final true makes the popup focusable, so it takes key events such as back while
            // it is shown.
            val popup = PopupWindow(item, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            item.setOnClick(ChangeEmailClickHandler(popup, this))
            popup.showAsDropDown(anchor, 0, 0, Gravity.END)
        }
        binding.btnBack.setOnClick { onBackPressedDispatcher.onBackPressed() }

        // Leaving this screen stops the polling and goes back to the e-mail entry.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                EmailCodeOpenAccessAction(this@EmailCodeAccessActivity).invoke()
            }
        })

        // Runs only on first creation. After a configuration change the view model survives with
        // its observer still attached. A second call would enqueue new work that replaces the
        // running "UserPolling2" under the REPLACE policy.
        if (savedInstanceState == null) {
            viewModel.startPolling(email, pollingId)
        }
    }
}
