package events

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-shot events: each value set reaches the observers once, so a screen that comes
 * back does not see an old event again.
 */
class EventFlow<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val observerFlags: MutableSet<AtomicBoolean> = Collections.newSetFromMap(WeakHashMap())

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val flag = AtomicBoolean(pending.get())
        observerFlags.add(flag)
        super.observe(owner) { value ->
            if (flag.compareAndSet(true, false)) {
                pending.set(false)
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        observerFlags.forEach { it.set(true) }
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
