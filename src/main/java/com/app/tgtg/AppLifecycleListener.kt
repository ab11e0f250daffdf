package com.app.tgtg

import android.content.Context
import androidx.activity.result.d_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e_2
import kotlinx.coroutines.launch
import app.event2.EventRepository
import app.event2.SplashRepository
import app.event2.UpdateOnAppForegroundAction

class AppLifecycleListener(
    context: Context,
    val appStartRepository: SplashRepository,
    val eventRepository: EventRepository,
) :
    e_2 {

    override fun d(owner: LifecycleOwner) {
        d_2.f(owner)
    }

    override fun e(owner: LifecycleOwner) {
        d_2.e(owner)
    }

    override fun i(owner: LifecycleOwner) {}

    override fun o(owner: LifecycleOwner) {}

    override fun r(owner: LifecycleOwner) {}

    override fun w(owner: LifecycleOwner) {
        d_2.g(owner)
        appStartRepository.apply {
            // The ready flag skips the foreground update once, when the repository was already
            // refreshed. It is cleared on every foreground, so each later return to the foreground
            // runs the update.
            if (!ready) {
                val updateAction = UpdateOnAppForegroundAction(this, null)
                externalScope.launch(block = updateAction)
            }
            ready = false
        }
        // A heartbeat is sent on every foreground, whether or not the update ran.
        eventRepository.sendHeartbeat()
    }
}
