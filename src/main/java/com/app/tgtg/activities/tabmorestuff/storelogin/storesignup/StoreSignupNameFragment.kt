/*
 * Collects the store name for the signup flow. Next starts disabled and is enabled only while the
 * name field holds text. Tapping it hides the keyboard, stores the text on the shared view model
 * and moves to the email step. The binding is set in onViewCreated and cleared in onDestroyView.
 */
package com.app.tgtg.activities.tabmorestuff.storelogin.storesignup

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.os.Bundle
import android.view.View
import com.app.tgtg.R
import app.databinding.StoreSignupNameViewBinding
import extensions.isClickEnabled
import extensions.onTextChange
import app.ui.storesignup.StoreSignupFragment

class StoreSignupNameFragment : StoreSignupFragment(R.layout.store_signup_name_view) {
    var nameBinding: StoreSignupNameViewBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nameBinding = StoreSignupNameViewBinding.bind(view)

        toolBar.titleView.text =
            getString(R.string.me_menu_tab_title_store_login_sign_up_your_store)

        with(nameBinding!!) {
            val nameField = nameEditField
            val nextButton = btnNext
            // Disabled at start because the text listener below reacts only to later edits.
            nextButton.isEnabled = false
            nextButton.isClickEnabled {
                hideKeyboard(activity)
                val text = nameField.text.toString()
                viewModel.name = text
                viewModel.navigateTo(R.id.action_storeSignupNameFragment_to_storeSignupEmailFragment)
            }

            nameField.onTextChange {
                // Any character counts, so a name of only spaces enables Next.
                nextButton.isEnabled = it.isNotEmpty()
            }
        }
        EventTrackingManager.instance.logEvent2(AnalyticsEvent.SCREEN_STORE_SIGNUP_STORE_NAME)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no views after they are destroyed.
        nameBinding = null
    }
}
