/*
 * Wraps only the analytics tracker in a ViewModel and holds no state of its own.
 */
package com.app.tgtg.activities.main.fragments.mystore.viewmodel

import app.analytics.EventTrackingManager
import androidx.lifecycle.ViewModel

class MyStoreViewModel (
   val analyticsTracker: EventTrackingManager
) : ViewModel() {
}
