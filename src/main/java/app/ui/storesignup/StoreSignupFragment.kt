/*
 * Base fragment for the store signup steps, all of which share one view model scoped to the signup
 * navigation graph. When the view is created it binds the activity's toolbar and then observes
 * three view model streams: navigation ids (or the contact form), loading on and off for a reused
 * popup, and errors shown as toasts. Back presses go up the graph, and at the graph's start they
 * finish the activity. They arrive from the system through a callback registered only between
 * onStart and onStop, or from the toolbar's back button.
 */
package app.ui.storesignup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.api.ApiError
import support.ContactRequest
import support.ContactSource
import app.databinding.ToolbarBinding
import app.events.observeEvent
import app.sheet.LoadingPopup
import app.ui.extensions.setClickListener
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupActivity
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager

open class StoreSignupFragment(@LayoutRes contentLayoutId: Int) : StoreSignupHiltFragment(contentLayoutId) {
    /**
     * Assigned in onViewCreated, so reading toolBar before then throws, because the property is
     * lateinit.
     */
    lateinit var toolbarBinding: ToolbarBinding

    /** The hosting activity's toolbar, as the steps name it. */
    val toolBar: ToolbarBinding
        get() = toolbarBinding

    /**
     * Scoped to the join_tgtg_navigation graph, so each step fragment in that graph gets the same
     * instance and sees the same entered data.
     */
    val viewModel: StoreSignupViewModel by navGraphViewModels(R.id.join_tgtg_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Created on the first loading event and reused after that. It is dismissed, not cleared, when
     * loading ends.
     */
    var progressDialog: LoadingPopup? = null

    /**
     * Enabled from construction. It is added in onStart and removed in onStop, so only a started
     * fragment intercepts back presses.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress(this@StoreSignupFragment.findNavController(),
                requireActivity())
        }
    }

    /**
     * Tries to go back to the previous signup step. When navigateUp returns false, there is none,
     * so the activity finishes with a left-to-right slide. It always returns true.
     */
    fun handleBackPress(navController: NavController, activity: FragmentActivity): Boolean {

        if (!navController.navigateUp()) {
            activity.finish()
            activity.overridePendingTransition(R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right)
        }

        return true
    }

    /**
     * Final, so subclasses keep the registration that onStop undoes.
     */
    final override fun onStart() {
        super.onStart()
        requireActivity().onBackPressedDispatcher.addCallback(backCallback)
    }

    final override fun onStop() {
        backCallback.remove()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hosting activity must be a StoreSignupActivity, or this cast throws.
        val activity = FragmentComponentManager.findActivity(context) as StoreSignupActivity
        toolbarBinding = activity.binding.content

        val appCtx = requireContext()
        // With accessibility on, the layout must contain a view with id title, because the lookup
        // result is used as non-null.
        if (ViewUtils.isAccessibilityEnabled(appCtx)) {
            val title: TextView = view.findViewById(R.id.title)
            title.requestFocus()
            title.announceForAccessibility(title.text)
        }

        // Any id other than 321 is handed to the nav controller as a destination or action id,
        // with no arguments.
        viewModel.messageResource.observeEvent(viewLifecycleOwner) {
            when (it) {
                // 321 opens the contact form instead of navigating to a destination
                321 -> {
                    val activityCtx = FragmentComponentManager.findActivity(context) as Activity
                    val contactRequest = ContactRequest(
                        topic = ContactSource.STORE_SUGGESTION)
                    val intent = Intent(activityCtx, ContactUsActivity::class.java)
                    intent.putExtra("entryData", contactRequest)
                    activityCtx.startActivityForResult(intent, 1000)
                    activityCtx.overridePendingTransition(R.anim.slide_in_from_right_to_left,
                        R.anim.slide_out_from_right_to_left)
                }
                else -> {
                    findNavController().navigate(it, null)
                }
            }
        }

        // A true value shows the popup anchored on this fragment's view, and a false value
        // dismisses it. A false before any true does nothing, because the popup is still null.
        viewModel.eventLiveData.observeEvent(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                if (progressDialog == null) progressDialog = LoadingPopup(requireContext())
                progressDialog?.showAtView(this@StoreSignupFragment.view)
            } else {
                progressDialog?.dismissPopup()
            }
        }

        // Only an ApiError with code EMAIL_ALREADY_IN_USE gets the specific message. Every other
        // exception gets the generic one.
        viewModel.errorEvent.observeEvent(viewLifecycleOwner) { exception ->
            var isEmailInUseError = false
            if (exception is ApiError) {
                if (exception.code == "EMAIL_ALREADY_IN_USE") {
                    isEmailInUseError = true
                }
            }
            if (isEmailInUseError)
                Toast.makeText(context, R.string.generic_error_email_already_in_use, Toast.LENGTH_LONG).show()
            else
                Toast.makeText(context, R.string.generic_err_undefined_error, Toast.LENGTH_LONG).show()
        }


        // The toolbar's back button calls the same handleBackPress as the system callback, so both
        // take the same path.
        val toolbar = activity.findViewById<View>(R.id.toolbar)
        val ivBack = toolbar.findViewById<ImageButton>(R.id.ivToolbarBack)
        ivBack.setClickListener {
            handleBackPress(this@StoreSignupFragment.findNavController(),
                requireActivity())
        }
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: FragmentActivity?) {
            if (activity != null && activity.currentFocus != null) {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
            }
        }
    }
}
