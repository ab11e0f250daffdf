/*
 * Exposes the activity's default view model creation extras as a no-argument function that reads
 * them anew on every invoke.
 */
package com.app.tgtg.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }

}
