/*
 * Backs the e-mail prompt with an optional event tracking manager and the API client.
 */
package com.app.tgtg.activities.postpurchase.email

import app.analytics.EventTrackingManager
import androidx.lifecycle.ViewModel
import app.api.TgtgApi

class EmailPromptViewModel(val eventTrackingManager: EventTrackingManager?, val apiService: TgtgApi) : ViewModel()
