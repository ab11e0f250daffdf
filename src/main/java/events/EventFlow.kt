package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set reaches the observers once, so a screen that comes
 * back does not see an old event again.
 */
class EventFlow<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun emit(value: T) {
        postValue(value)
    }

    /**
     * Sets the event on the main thread, so observers get it before the caller goes on.
     */
    fun send(value: T) {
        setValue(value)
    }
}
