/*
 * Observes process lifecycle events and acts only on start, where it refreshes app-start state
 * once per foreground entry and sends a heartbeat event; every other callback is empty.
 */
package com.app.tgtg

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.event2.EventRepository
import app.event2.AppStartRepository

class AppLifecycleListener(
    context: Context,
    val appStartRepository: AppStartRepository,
    val eventRepository: EventRepository,
) :
    DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    /**
     * If ready is true when a start arrives, the foreground update is skipped for that start.
     * ready is then cleared, so each later start runs the update unless something sets ready
     * again. The heartbeat is sent on every start either way.
     */
    override fun onStart(owner: LifecycleOwner) {
        appStartRepository.apply {
            if (!ready) {
                updateOnAppForeground()
            }
            ready = false
        }
        eventRepository.sendHeartbeat()
    }
}
