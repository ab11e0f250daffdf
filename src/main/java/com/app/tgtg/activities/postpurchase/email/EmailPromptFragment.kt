/*
 * Shows a post-purchase prompt that asks for an e-mail address. Save sends the typed address and
 * the receipt id, read from the shared activity view model, to EmailPromptViewModel.updateEmail.
 * Skip moves that shared flow to its next screen. The save button is enabled only while the field
 * holds non-blank text. On each new view, the title, texts and buttons start hidden and the field
 * starts shrunk, then the title fades in over one second and TitleAnimationEndListener is given
 * the fragment and binding. The field cannot take focus until showKeyboard turns focus back on.
 */
package com.app.tgtg.activities.postpurchase.email

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import app.databinding.PostPurchaseEmailPromptBinding
import app.email.prompt.HiltEmailPromptFragment as BaseEmailPromptFragment
import app.email.prompt.EditorActionRouter
import app.email.prompt.TitleAnimationEndListener
import listeners.SafeClickListener
import com.app.tgtg.model.remote.UserData
import app.ui.util.AnimatorCallbacks
import app.ui.util.TextChangedAdapter

class EmailPromptFragment: BaseEmailPromptFragment() {

    /**
     * Scoped to the hosting activity, so it is shared with the other post-purchase screens. It is
     * internal so SkipAction can reach it.
     */
    internal val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()
    private val emailPromptViewModel by viewModels<EmailPromptViewModel>()
    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on this with !!.
     */
    private var binding: PostPurchaseEmailPromptBinding? = null
    /**
     * Reset in onDestroyView, so the enable-on-text watcher is attached once per view.
     */
    private var textWatcherAdded = false
    /**
     * Must be assigned before onViewCreated, or logEvent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventTrackingManager: EventTrackingManager


    companion object {
        const val DEFAULT_FLAG = 0
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container, so the root is not attached here; the framework adds the
        // returned root itself.
        val tmpBiding = PostPurchaseEmailPromptBinding.inflate(layoutInflater)
        binding = tmpBiding

        return tmpBiding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the fragment does not keep the destroyed view hierarchy alive.
        binding = null
        // A recreated view gets a new EditText, so it needs its own watcher.
        textWatcherAdded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The restored entry user is only type-checked, not kept
        savedInstanceState?.getParcelable<Parcelable>("entryUser")?.let { it as UserData }

        val tmpBinding = binding!!

        with(tmpBinding) {
            emailTitle.text = getString(R.string.postpurchase_email_promt_title)
            emailExplaination.text = getString(R.string.postpurchase_email_promt_hint)
            skipButton.text = getString(R.string.postpurchase_email_promt_skip_button)

            saveEmailButton.setOnClickListener(SafeClickListener {
                // The receipt id comes from the activity view model's saved state and can be null
                // if "RECEIPT_ID" was never set. SkipAction and ErrorHandler are handed over as
                // callbacks.
                emailPromptViewModel.updateEmail(postPurchaseViewModel.savedStateHandle.get<String>("RECEIPT_ID"),
                    emailEditTextView.text.toString(),
                    SkipAction(this@EmailPromptFragment),
                    ErrorHandler(this@EmailPromptFragment)
                )
            })
            // Uses the same nextScreen(false) call as SkipAction, so skipping and that callback
            // lead to the same screen.
            skipButton.setOnClickListener(SafeClickListener { postPurchaseViewModel.nextScreen(false) })

            val editorActionRouter = EditorActionRouter(0, tmpBinding)
            emailEditTextView.setOnEditorActionListener(editorActionRouter)
            // Guards against stacking a second watcher on the same view if this block runs again.
            if(textWatcherAdded.not()){
                textWatcherAdded = true
                // Example: "  " keeps the button disabled and "a" enables it. The state is only
                // set on a text change, not at start.
                TextChangedAdapter { saveEmailButton.isEnabled = !emailEditTextView.text.isNullOrBlank() }.also(emailEditTextView::addTextChangedListener)
            }

            // Keeps the field from taking focus during the entrance animation; showKeyboard makes
            // it focusable again.
            emailEditTextView.isFocusable = false
        }

        eventTrackingManager.logEvent(AnalyticsEvent.SCREEN_POST_PURCHASE_EMAIL)
        val titleFadeIn = AnimatorCallbacks()
        with(tmpBinding){
            // These are start values; only the title's fade is started here.
            emailTitle.alpha = .0f
            saveEmailButton.alpha = .0f
            skipButton.alpha = .0f
            emailEditTextView.scaleX = .2f
            emailEditTextView.alpha = .0f
            emailExplaination.alpha = .0f
            emailTitle
                .animate()
                .alpha(1f)
                .setDuration(1_000)
                .also {
                    // The end action is stored before the listener is registered, and the listener
                    // gets titleFadeIn itself.
                    titleFadeIn.endAction =TitleAnimationEndListener(
                        fragment = this@EmailPromptFragment,
                        binding = tmpBinding,
                        titleAnimationListener =  titleFadeIn
                    )
                }
                .setListener(titleFadeIn)
                .start()

        }
    }

    /** Lets the e-mail field take focus again and opens the keyboard on it, once its entrance animation has run. */
    fun showKeyboard(binding: PostPurchaseEmailPromptBinding) {
        // Both flags are needed because onViewCreated cleared isFocusable, and requestFocus has no
        // effect on a view that cannot be focused.
        binding.emailEditTextView.isFocusableInTouchMode = true
        binding.emailEditTextView.isFocusable = true
        binding.emailEditTextView.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(binding.emailEditTextView, InputMethodManager.SHOW_IMPLICIT)
    }
}
