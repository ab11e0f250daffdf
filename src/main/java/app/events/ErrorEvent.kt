/*
 * Observer that casts each change to an Event and hands its content to the callback only on first
 * read.
 */
package app.events

import androidx.lifecycle.Observer

class ErrorEvent<T>(private val callback: (T) -> Unit) : Observer<Any> {

    override fun onChanged(event: Any) {
        (event as Event<T>).getContent()?.let {
            callback(it)
        }
    }
}
