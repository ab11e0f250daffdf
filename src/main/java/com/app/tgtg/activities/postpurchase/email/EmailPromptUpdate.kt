package com.app.tgtg.activities.postpurchase.email

import androidx.lifecycle.viewModelScope
import app.email.prompt.UpdateUserEmailCoroutine
import kotlinx.coroutines.launch

/**
 * Sends the order's confirmation to the given address; onSuccess moves the flow on, onError shows
 * the failure and keeps the screen.
 */
fun EmailPromptViewModel.updateEmail(orderId: String?, email: String, onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
    viewModelScope.launch {
        UpdateUserEmailCoroutine(this@updateEmail, orderId.orEmpty(), email, onSuccess, onError).execute()
    }
}
