/*
 * Function object that returns the activity's ViewModelStore on each invoke, so the store is read
 * lazily.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ContactUsViewModelStore(private val activity: ComponentActivity): Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
