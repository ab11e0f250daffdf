/*
 * One adapter class serves several callback interfaces by casting its untyped constructor fields
 * to whatever each callback needs. For execute, type is an EventUploader, and the listener code
 * chooses how function is read. For insets, type is the InAppUpdateActivity and function is its Rx
 * emitter. For task completion, both fields are handed to i_2.a with the task.
 */
package app.inappupdate

import android.content.Intent
import android.view.View
import app.insets.InsetsListener
import app.insets.ViewInsets
import app.rx.disposables.DisposableState
import app.rx.internal.CreateSource
import app.scheduling.WorkGuard
import app.sync.Synchronizer
import app.tasks.Task
import app.tasks.TaskCompleteListener
import app.transport.EventUploader
import app.transport.context.TransportContext
import app.transport.metrics.DroppedEvent
import com.google.firebase.messaging.i_2

class ListenerAdapter(private val type: Any?, private val listener: Int, private val function: Any?) :
    InsetsListener, WorkGuard.Section<Any?>, Synchronizer.Block<Any?>, TaskCompleteListener<Any?> {

    override fun execute(): Any? {
        // Code 2 returns the events loaded for function as a TransportContext. Any other code
        // returns null after reading function as a map and recording each entry's count as
        // dropped, with the invalid-payload reason and its String key.
        return when (listener) {
            2 -> {
                val uploader = type as EventUploader
                uploader.eventStore.loadEvents(function as TransportContext)
            }
            else -> {
                val uploader = type as EventUploader
                val counts = function as Map<*, *>
                for ((key, value) in counts) {
                    // Each value must be an Int and each key a String, or the cast throws partway
                    // through the loop.
                    uploader.metricsStore.recordDropped(
                        (value as Int).toLong(),
                        DroppedEvent.Reason.INVALID_PAYLOD,
                        key as String
                    )
                }
                null
            }
        }
    }

    override fun onApplyInsets(t: ViewInsets, v: View): ViewInsets {
        val iAUA = type as InAppUpdateActivity
        val emitter = function as CreateSource.SourceEmitter
        // Zero top and bottom insets emit nothing and leave marginState alone; otherwise new
        // Margins, built from both insets and the previous state, replace it.
        if (t.topInset() != 0 || t.bottomInset() != 0) {
            val margins = InAppUpdateActivity.Margins(t.topInset(), t.bottomInset(), iAUA.marginState)
            iAUA.marginState = margins
            // Only emit while the emitter has not been disposed.
            if (emitter.get() !== DisposableState.DISPOSED) {
                emitter.observer.onNext(margins)
            }
        }
        // Both paths return the consumed form of the insets.
        return t.impl.consumed()
    }

    override fun onComplete(task: Task<Any?>) {
        i_2.a(type as i_2, function as Intent, task)
    }
}
