/*
 * Function object that returns the activity's default view model creation extras each time it is
 * invoked.
 */
package com.app.tgtg.activities.itemview

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras

}
