/*
 * Function object that reads the activity's default ViewModel creation extras when it is invoked,
 * not when it is constructed.
 */
package com.app.tgtg.activities.tabmorestuff.contactus

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ContactUsCreationExtras(private val activity: ComponentActivity): Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
