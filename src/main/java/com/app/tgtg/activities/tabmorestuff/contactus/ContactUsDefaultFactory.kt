/*
 * Function object that returns the activity's default ViewModelProvider factory on each invoke, so
 * the lookup waits until that call.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ContactUsDefaultFactory(private val activity: ComponentActivity): Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
