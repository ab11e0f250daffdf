/*
 * Keeps the fragment's share state across configuration changes: the ShareHelper and callback
 * manager the fragment sets and clears, the event flows it observes, the sharing URL from saved
 * state, and share analytics.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.content.Intent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.analytics.AnalyticsEvent
import app.analytics.EventTrackingManager

import sharing.ShareHelper

import com.facebook.CallbackManager as ResultHandler

import events.EventFlow

class PurchaseSuccessViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val analytics: EventTrackingManager
) : ViewModel() {
    var shareHelper: ShareHelper? = null
    var callbackManager: ResultHandler? = null

    val stateEvent = EventFlow<Boolean>()
    val shareIntentEvent = EventFlow<Intent>()
    val sharingEnabledEvent = EventFlow<Boolean>()
    val dismissEvent = EventFlow<Boolean>()

    /**
     * Read from saved state on each access; null when the key is absent.
     */
    val sharingUrl: String?
        get() = savedStateHandle["SHARING_URL"]

    /**
     * Type is always "Post_Purchase"; only Media varies by caller.
     */
    fun trackSharingInitiated(media: String?) {
        analytics.logEventInternal(
            AnalyticsEvent.CORE_SHARING_INITIATED, hashMapOf(
                "Type" to "Post_Purchase", "Media" to media
            )
        )
    }
}
