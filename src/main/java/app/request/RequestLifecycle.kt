package app.request

import androidx.lifecycle.e_2

/**
 * Adds start, onStop and onDestroy to e_2; implementers must define all three.
 */
interface RequestLifecycle : e_2 {
    fun start()
    fun onStop()
    fun onDestroy()
}
