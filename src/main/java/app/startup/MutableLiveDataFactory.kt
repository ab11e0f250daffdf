/*
 * Holds a lambda that builds a new, empty MutableLiveData on each call.
 */
package app.startup

import androidx.lifecycle.MutableLiveData

object MutableLiveDataFactory {
    val INSTANCE: () -> MutableLiveData<Any?> = { MutableLiveData() }
}
