package app.request

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Adds start, onStop and onDestroy to DefaultLifecycleObserver; implementers must define all three.
 */
interface RequestLifecycle : DefaultLifecycleObserver {
    fun start()
    fun onStop()
    fun onDestroy()
}
