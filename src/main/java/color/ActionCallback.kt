/*
 * Bundles several unrelated callback bodies into one object: each method casts `target` to the
 * type that method expects and works on it, so an instance only works through the interface
 * matching its target, and any other method throws ClassCastException. Only `f` reads `kind`. Kind
 * 6 handles the outcome of a report-enqueue task and returns a Boolean. Every other kind relays a
 * task's result or error to an `ig.h_2` source. `invoke` is an inverse of a piecewise power/linear
 * transfer function whose constants come from a TransferParameters target.
 */
package color

import android.app.Activity
import android.content.IntentSender
import android.database.Cursor
import android.text.Editable
import android.util.Log
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.google.android.gms.common.api.ResolvableApiException
import wi.c0_2

/**
 * Groups several small callbacks acting on [target]; [kind] selects the body of [f].
 */
class ActionCallback(
    val kind: Int,
    val target: Any
) : DoubleFunction, AdyenTextInputEditText.Listener, ig.d_2, oe.a_2.a_3<Any?>, ne.n_2.a_2<Any?, Any?>,
    vi.b_2, ig.a_2<Any?, Any?>, xf.b_2.f_2 {

    override fun a(): Any? {
        (target as me.i_2).i.a()
        return null
    }

    /**
     * Columns are read by position, so the query must select the int id first and the string
     * second; each row becomes one store.c call tagged MESSAGE_TOO_OLD, an empty cursor makes no
     * calls, and the cursor is left open.
     */
    override fun apply(o: Any?): Any? {
        val store = target as ne.n_2
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getInt(0)
            val triggers = cursor.getString(1)
            store.c(id, je.c_2.a_2.MESSAGE_TOO_OLD, triggers)
        }
        return null
    }

    /**
     * Acts only on a ResolvableApiException that carries a non-null pending intent, launching it
     * for a result with request code 222, which the activity's result handling must match; every
     * other exception, and a SendIntentException from the launch, is dropped silently.
     */
    override fun b(e: Exception) {
        val activity = target as Activity
        if (e is ResolvableApiException) {
            try {
                val pendingIntent = e.b.e
                if (pendingIntent != null) {
                    ze.p_2.h(pendingIntent)
                    activity.startIntentSenderForResult(pendingIntent.intentSender, 222, null, 0, 0, 0)
                }
            } catch (sendEx: IntentSender.SendIntentException) {
                // ignore.
            }
        }
    }

    override fun c(handler: vi.a_2) {
        val owner = target as si.a_2
        // Holding the owner's lock makes the type check and both registrations one step for
        // threads locking the same owner: the handler joins owner.c only while owner.b is a
        // vi.c_2, but is passed to owner.b every time.
        synchronized(owner) {
            if (owner.b is vi.c_2) {
                owner.c.add(handler)
            }
            owner.b.c(handler)
        }
    }

    override fun d(value: zf.f_2) {
    }

    override fun f(task: ig.g<Any?>): Any? {
        when (kind) {
            6 -> {
                // Returns true once the task succeeded, even when the file cannot be deleted,
                // which is only logged; a failed task logs its exception and returns false.
                val sent: Boolean
                if (task.n()) {
                    val report = task.j() as c0_2
                    val logger = ak.g.h
                    logger.w("Crashlytics report successfully enqueued to DataTransport: " + report.c())
                    val file = report.b()
                    if (file.delete()) {
                        logger.w("Deleted report file: " + file.path)
                    } else {
                        logger.b0("Crashlytics could not delete report file: " + file.path, null)
                    }
                    sent = true
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.i())
                    sent = false
                }
                return sent
            }
            else -> {
                // A success goes to source.b and a failure with an exception to source.a; a task
                // that did neither is forwarded nowhere.
                val source = target as ig.h_2<Any?>
                if (task.n()) {
                    source.b(task.j())
                } else if (task.i() != null) {
                    source.a(task.i())
                }
                return null
            }
        }
    }

    /**
     * Below the threshold e*d2 the curve is linear, above it a power curve; with a=2, b=1, c=0,
     * d2=10, e=0.05 the threshold is 0.5, so 0.25 gives 0.025 and 0.81 gives sqrt(0.81)=0.9.
     */
    override fun invoke(d: Double): Double {
        val params = target as TransferParameters
        val e = params.e
        val d2 = params.d
        return if (d >= e * d2) (Math.pow(d, 1.0 / params.a) - params.c) / params.b else d / d2
    }

    override fun onTextChanged(editable: Editable) {
        AddressFormInput.e(target as AddressFormInput, editable)
    }
}
