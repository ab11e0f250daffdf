/*
 * Runs the email step of store signup: a stored email from the view model fills the field, the
 * button and error label follow the typed text, and a valid email on click is handed to the view
 * model. Editing enables the button for any non-empty text, and the full email check runs only on
 * click.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import app.databinding.EmailBinding
import app.ui.extensions.onClick
import extensions.onTextChanged
import app.ui.storesignup.StoreSignupFragment
import app.ui.util.ViewUtils.isInvalidEmail as isEmailInvalid

class StoreSignupEmailFragment : StoreSignupFragment(R.layout.store_signup_email_view) {
    private var binding: EmailBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = EmailBinding.bind(view)
        viewModel.emailLiveData.observe(
            viewLifecycleOwner
        ) { email ->
            binding?.let {
                it.emailEditField.setText(email)
                // A known email switches the title and description to the email texts; a null
                // email leaves the layout's own texts in place.
                if (email != null) {
                    it.title.setText(R.string.join_tgtg_email_title)
                    it.description.setText(R.string.join_tgtg_email_description)
                }
                // The button state is set from the full check here, so a prefilled invalid email
                // starts disabled.
                it.button.isEnabled = !isEmailInvalid(it.emailEditField.text.toString())
            }
        }
        // Any edit hides the error and re-enables the button for non-empty text, undoing the
        // disable left by a failed click.
        binding!!.emailEditField.onTextChanged {
            binding!!.button.isEnabled = it.isNotEmpty()
            binding!!.tvError.visibility = View.INVISIBLE
        }
        binding!!.button.onClick {
            // An invalid email shows the error and disables the button until the next edit; it is
            // not passed on.
            if (isEmailInvalid(binding!!.emailEditField.text.toString())) {
                binding!!.tvError.visibility = View.VISIBLE
                binding!!.button.isEnabled = false
            } else {
                binding!!.tvError.visibility = View.INVISIBLE
                binding!!.button.isEnabled = true
                // The keyboard is hidden before the email is handed to setEmail.
                hideKeyboard(activity)
                viewModel.setEmail(binding!!.emailEditField.text.toString())
            }
        }
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_EMAIL)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
