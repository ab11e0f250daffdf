/*
 * Shows a form that asks for a phone prefix and number after a purchase, then saves them on the
 * user or lets the user move on without saving. The view fades in its title first, and a
 * completion action runs when that animation ends. The submit button only works when the number
 * field is not blank. Submitting writes the typed values onto the repository's user and hands the
 * old values to updateUserData inside the fragment view model's scope. The shared post-purchase
 * view model decides the next screen, both on skip and on back press.
 */
package com.app.tgtg.activities.postpurchase.phone

import app.settings.AppSettings
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.launch
import drarefen.updateUserData
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import android.text.Editable
import androidx.fragment.app.viewModels
import androidx.core.util.Consumer
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.LoginFormBinding
import app.ui.util.AnimatorCallbacks
import app.ui.util.TextChangedAdapter
import app.orderview.ui.ViewAnimationListener as AnimatorEndAction
import app.livedata.observeResult
import drarefen.BaseFragment
import drarefen.EditorDoneActionListener
import drarefen.EditorFocusNextListener
import drarefen.ShowErrorLambda
import drarefen.ViewModelFlagLambda
import com.app.tgtg.model.remote.UserData

class DrareFenFragment : BaseFragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var _binding: LoginFormBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: LoginFormBinding get() = _binding!!

    /**
     * Guards against adding a second text watcher to emailInput if onViewCreated runs again for
     * the same view; cleared when the view is destroyed.
     */
    private var textWatcherAdded = false

    /**
     * Scoped to the activity, so nextScreen acts on the flow shared with the other post-purchase
     * screens.
     */
    val postPurchaseViewModel: PostPurchaseViewModel by activityViewModels()
    private val phoneViewModel: DrareFenViewModel by viewModels()

    /**
     * Unlike the back button, a system back press also calls expirePhoneVerificationDate(true)
     * before moving on.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppSettings.expirePhoneVerificationDate(true)
            postPurchaseViewModel.nextScreen(wasShown = false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and not attached; the fragment manager adds the returned root
        // to the container.
        val b = LoginFormBinding.inflate(layoutInflater, null, false)
        _binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            val parcelable = savedInstanceState.getParcelable<Parcelable>("entryUser")
            if (parcelable != null) {
                val entryUser = parcelable as UserData
            }
        }
        observeResult(
            phoneViewModel.suggestionLiveData,
            viewLifecycleOwner,
            ViewModelFlagLambda(this)
        )
        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again when it is recreated.
        observeResult(phoneViewModel.errorLiveData, viewLifecycleOwner, ShowErrorLambda(this))
        val defaultPhone =
            phoneViewModel.userRepository.getUserSettings().phoneCountryCodeSuggestion!!
        binding.passwordInput.setText(defaultPhone)
        binding.backButton.setOnClickListener { skipPhone() }
        binding.submitButton.setOnClickListener { submitPhone() }
        binding.emailInput.setOnEditorActionListener(EditorDoneActionListener(0, binding))
        if (!textWatcherAdded) {
            textWatcherAdded = true
            // The number field is emailInput, and the prefix field is passwordInput. Typing "5"
            // enables submit, and clearing the field disables it again.
            binding.emailInput.addTextChangedListener(
                TextChangedAdapter(
                    Consumer<Editable> { binding.submitButton.isEnabled = !it.isNullOrBlank() }
                )
            )
        }
        binding.passwordInput.setOnEditorActionListener(EditorFocusNextListener(binding))
        // Both fields start unfocusable, so requestFocus on them fails until they are made
        // focusable again.
        binding.passwordInput.isFocusable = false
        binding.emailInput.isFocusable = false
        // These are the hidden start values; only the title is faded here, taking 1000 ms to go
        // from 0 to 1.
        binding.titleText.alpha = 0f
        binding.backButton.alpha = 0f
        binding.submitButton.alpha = 0f
        binding.optionsContainer.scaleX = 0.2f
        binding.optionsContainer.alpha = 0f
        binding.hintText.alpha = 0f
        val animatorCallbacks = AnimatorCallbacks()
        binding.titleText.animate()
            .alpha(1f)
            .setDuration(1000L)
            .setListener(
                animatorCallbacks.apply {
                    // Runs when the title fade ends, and is given the binding, the same callbacks
                    // object and this fragment.
                    endAction = AnimatorEndAction(
                        1,
                        binding,
                        this,
                        this@DrareFenFragment
                    )
                }
            )
            .start()
    }

    /** Skipping the phone prompt moves the post-purchase flow on without saving a number. */
    private fun skipPhone() {
        postPurchaseViewModel.nextScreen(false)
    }

    /**
     * Saves the entered prefix and number on the user; the view model's events then move the flow
     * on (or show the error and put the previous number back).
     */
    private fun submitPhone() {
        val user = phoneViewModel.userRepository.getUser()
        val previousPhoneCC = user.phoneCountryCode
        val previousPhoneNumber = user.phoneNumber
        // The user object is changed in place before the update, and the old prefix and number are
        // kept so they can be passed along.
        user.phoneCountryCode = binding.passwordInput.text?.toString()
        user.phoneNumber = binding.emailInput.text?.toString()
        // Launched in the view model's scope, so the update keeps running if the view is
        // destroyed, until that view model is cleared.
        phoneViewModel.viewModelScope.launch {
            updateUserData(phoneViewModel, user, previousPhoneCC, previousPhoneNumber)
        }
    }

    /** Lets the number field take focus and opens the keyboard on it, once the entrance animation has run. */
    fun showKeyboard(binding: LoginFormBinding) {
        binding.emailInput.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.emailInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
