package app.events

import androidx.lifecycle.Observer

class EventObserver(private val callback: (Any) -> Unit) : Observer<Any?> {
    /**
     * Null events and events already handled never reach the callback.
     */
    override fun onChanged(event: Any?) {
        (event as Event<Any>?)?.getContent()?.let {
            callback(it)
        }
    }
}
