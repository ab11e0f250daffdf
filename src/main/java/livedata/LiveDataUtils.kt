package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes [liveData] for [owner]'s lifetime, handing each non-null value to [onChanged].
 */
object LiveDataUtils {
    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, onChanged: (T) -> Unit) {
        liveData.observe(owner) { value -> if (value != null) onChanged(value) }
    }
}
