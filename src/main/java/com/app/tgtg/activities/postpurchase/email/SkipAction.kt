/*
 * Callback that advances the shared post-purchase flow, just like the skip button.
 */
package com.app.tgtg.activities.postpurchase.email

class SkipAction(private val fragment: EmailPromptFragment) : () -> Unit {

    override fun invoke() {
        fragment.postPurchaseViewModel.nextScreen(false)
    }
}
