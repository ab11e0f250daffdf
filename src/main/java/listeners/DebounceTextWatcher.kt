/*
 * Debounces edits. Each onTextChanged disposes the pending main-thread task and each
 * afterTextChanged schedules a new one, so the callback runs only after delayMillis (700 ms by
 * default) pass with no further change.
 */
package listeners

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import java.util.concurrent.TimeUnit

// Hands the text to the callback once it has not changed for delayMillis
@SuppressLint("CheckResult")
class DebounceTextWatcher(private val callback: androidx.core.util.Consumer<Editable>, private val delayMillis: Int = 700) :
    TextWatcher {

    private var pendingTask: io.reactivex.disposables.Disposable? = null

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(editable: Editable) {
        // The same Editable is passed on, so the callback sees its content when the task fires,
        // not when it was scheduled.
        pendingTask = io.reactivex.android.schedulers.AndroidSchedulers.mainThread().scheduleDirect({ callback.accept(editable) }, delayMillis.toLong(), TimeUnit.MILLISECONDS)
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        if (pendingTask != null) {
            pendingTask!!.dispose()
        }
    }
}
