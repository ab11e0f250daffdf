package app.checkout.address

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import app.databinding.AddressFormBinding

/**
 * Detects keyboard visibility changes and uses [AddressFormBinding.spacer]
 * to push the content up while the keyboard is open.
 *
 * The keyboard height is estimated by comparing the root view's height
 * to the visible display frame. If the difference is more than 15% of
 * the height, the keyboard is considered shown and the spacer's height
 * is set to the estimated keyboard height; otherwise the spacer is hidden.
 */
class KeyboardVisibilityListener(
    private val binding: AddressFormBinding,
    private val fragment: AddressFormFragment,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Called on every layout pass, so the spacer is only changed when the shown or hidden state
     * flips; hasPendingValidation records which state was last applied.
     */
    override fun onGlobalLayout() {
        val rect = Rect()
        val rootView = binding.root
        rootView.getWindowVisibleDisplayFrame(rect)

        // Keyboard height is the full root height minus the bottom of the visible frame. For
        // example, 2000 - 1200 = 800, which is above the 15% threshold of 300.
        val screenHeight = rootView.rootView.height
        val keyboardHeight = screenHeight - rect.bottom

        val spacer = binding.spacer

        // Below 15%, a small gap such as a navigation bar is not taken for a keyboard.
        if (keyboardHeight > screenHeight * 0.15) {
            // While shown, the spacer keeps the height first measured and is not resized by later
            // layouts.
            if (!fragment.hasPendingValidation) {
                // Keyboard shown — expand spacer to push content up
                spacer.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    keyboardHeight,
                )
                spacer.visibility = View.VISIBLE
                fragment.hasPendingValidation = true
            }
        } else {
            if (fragment.hasPendingValidation) {
                // Keyboard hidden — collapse spacer
                spacer.visibility = View.GONE
                fragment.hasPendingValidation = false
            }
        }
    }
}
