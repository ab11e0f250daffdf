/*
 * Wraps the activity's default view model factory in a no-argument function that reads it again on
 * every invoke instead of capturing it once.
 */
package com.app.tgtg.activities.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
