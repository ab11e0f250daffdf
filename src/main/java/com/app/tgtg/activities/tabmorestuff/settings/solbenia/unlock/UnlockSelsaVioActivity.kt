/*
 * Screen where the user types a code to unlock a hidden store, optionally prefilled from the
 * "code" intent extra. Tapping continue hands the binding to UnlockButtonClickHandler, and the
 * view model's resultState events go to UnlockResultHandler. Typing hides any shown error. Back
 * navigation runs through one dispatcher callback, which is registered in onCreate and removed in
 * onDestroy.
 */
package com.app.tgtg.activities.tabmorestuff.settings.solbenia.unlock

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import listeners.SafeClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.solbenia.SolbeNiaActivity
import app.databinding.GenericInputTemplateBinding
import app.ui.extensions.setOnSafeClickListener
import drarefen.EditorDoneActionListener
import app.selsavio.unlock.UnlockButtonClickHandler
import com.app.tgtg.activities.BaseActivity as UnlockSelsaVioActivityBase
import app.selsavio.unlock.UnlockResultHandler
import app.ui.util.TextChangedAdapter
import app.ui.util.ViewUtils

class UnlockSelsaVioActivity : UnlockSelsaVioActivityBase() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    private lateinit var binding: GenericInputTemplateBinding

    // Ensures the text watcher is registered only once
    private var isTextWatcherAdded = false

    val viewModel by viewModels<UnlockSelsaVioViewModel>()

    /**
     * Both the toolbar arrow and the system back gesture end up here through the dispatcher.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When this is the only activity in its task, it first opens SolbeNiaActivity with
            // SHOW_UNLOCK_SUCCESS set to false, so leaving this screen does not leave the app.
            if (isTaskRoot) {
                val intent = Intent(this@UnlockSelsaVioActivity, SolbeNiaActivity::class.java)
                intent.putExtra("SHOW_UNLOCK_SUCCESS", false)
                startActivity(intent)
                overridePendingTransition(
                    R.anim.slide_in_from_right_to_left,
                    R.anim.slide_out_from_right_to_left
                )
            }
            ViewUtils.hideKeyboard(this@UnlockSelsaVioActivity)
            finish()
            overridePendingTransition(
                R.anim.slide_in_from_left_to_right,
                R.anim.slide_out_from_left_to_right
            )
        }
    }

    /**
     * Always shows the same generic error text, whatever code it is given.
     */
    fun showError(code: Int) {
        binding.tvError.setText(R.string.unlock_hidden_store_error)
        binding.tvError.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent, and setContentView then attaches its root.
        binding =
            GenericInputTemplateBinding.bind(
                layoutInflater.inflate(
                    com.app.tgtg.R.layout.generic_input_template,
                    null,
                    false
                )
            )
        setContentView(binding.root)

        ViewUtils.setStatusBarColor(window, this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Falls back to an empty field when the intent has no "code" extra.
        val code = if (intent.hasExtra("code"))
            intent.getStringExtra("code")
        else ""

        binding.apply {
            toolbar.titleView.setText(R.string.unlock_hidden_store_header)

            textField.setText(code)
            textField.setHint(R.string.unlock_hidden_store_hint)

            description.setText(R.string.unlock_hidden_store_description)
        }

        // Plain text with no keyboard suggestions.
        binding.textField.inputType = android.text.InputType.TYPE_CLASS_TEXT or
                android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.textField.isFocusable = true
        binding.textField.isFocusableInTouchMode = true

        viewModel.resultState.observe(this, UnlockResultHandler(this))

        binding.btnContinue.setOnSafeClickListener(UnlockButtonClickHandler(this, binding))

        binding.toolbar.backButton.setOnClickListener(
            SafeClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        )

        binding.textField.setOnEditorActionListener(EditorDoneActionListener(1, binding))

        // onCreate runs again on a new instance after recreation, and the flag keeps one watcher
        // per instance.
        if (!isTextWatcherAdded) {
            isTextWatcherAdded = true
            binding.textField.addTextChangedListener(TextChangedAdapter {
                // Hides the error as soon as the text changes.
                if (::binding.isInitialized) {
                    binding.tvError.isVisible = false
                }
            })
        }

        applyToolbarInsets()
    }

    /**
     * Detaches the callback so the dispatcher no longer holds this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, clicking the field 500 ms later on the main thread so that it gets
        // focus.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.textField.performClick()
        }, 500)
    }
}
