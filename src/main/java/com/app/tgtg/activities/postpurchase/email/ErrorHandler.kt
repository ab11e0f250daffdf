/*
 * Error callback for saving the e-mail; it shows the throwable using the fragment's context.
 */
package com.app.tgtg.activities.postpurchase.email

import app.ui.util.ViewUtils

class ErrorHandler(private val fragment: EmailPromptFragment) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // requireContext throws IllegalStateException if the fragment is no longer attached.
        val context = fragment.requireContext()
        ViewUtils.showError(context, error)
    }
}
