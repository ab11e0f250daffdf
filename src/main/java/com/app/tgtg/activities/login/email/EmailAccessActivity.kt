/*
 * Checks the typed e-mail on the device, then hands it to LoginViewModel.checkEmail and reacts to
 * what that view model posts back. Submitting shows the loading view, and both observers run
 * EmailAccessHideProgress when an answer arrives. A navigation event starts the next screen with a
 * slide; a failure result becomes a toast.
 */
package com.app.tgtg.activities.login.email

import android.os.Bundle
import android.util.Patterns
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.auth.LoginIdentity
import app.databinding.EmailAccessViewBinding
import app.email.login.EmailAccessHideProgress
import app.email.login.HiltEmailAccessActivity
import app.events.ErrorEvent
import app.navigation.OpenScreenEvent
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginViewModel

/**
 * Asks for the e-mail to log in or sign up with; the backend's answer opens the PIN code screen,
 * the terms screen or the partner login.
 */
class EmailAccessActivity : HiltEmailAccessActivity() {

    val viewModel by viewModels<LoginViewModel>()

    var binding: EmailAccessViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = EmailAccessViewBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        binding.tvTitle.setText(R.string.email_access_title)
        intent.getStringExtra("email")?.let { binding.etEmail.setText(it) }

        viewModel.navigationEvents.observe(this) { event ->
            EmailAccessHideProgress(this).invoke()
            if (event is OpenScreenEvent) {
                startActivity(event.toIntent(this))
                overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
                if (event.clearTask) {
                    // Screens opened with clearTask, such as the main or opt-in screen, also close
                    // this activity and those below it with the same affinity, so back cannot
                    // return into the login flow.
                    finishAffinity()
                }
            }
        }

        viewModel.loginResult.observe(this, ErrorEvent<LoginIdentity> {
            EmailAccessHideProgress(this).invoke()
            when (it.code) {
                // Code 8 is the too-many-requests outcome and gets the longer toast. Any other
                // code shows its message id, or the generic text when the id is null, which
                // showError allows.
                8 -> Toast.makeText(this, R.string.email_access_too_many_requests, Toast.LENGTH_LONG).show()
                else -> Toast.makeText(this, it.dataId ?: R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
            }
        })

        binding.etEmail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit()
                true
            } else {
                false
            }
        }
        binding.btnContinue.setOnClickListener { submit() }
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun submit() {
        val email = binding!!.etEmail.text?.toString()?.trim().orEmpty()
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding!!.etEmail.error = getString(R.string.email_access_invalid_email)
            return
        }
        if (!ViewUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.generic_error_unable_to_connect_to_internet_please_try_again_later, Toast.LENGTH_SHORT).show()
            return
        }
        binding!!.loadingView.isVisible = true
        viewModel.checkEmail(email)
    }
}
