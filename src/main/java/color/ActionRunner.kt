/*
 * Another multi-interface callback holder: each method casts `target` to the type it needs, and
 * `type` picks the body only in onTextChanged and g. `apply` fills a caller-supplied map from
 * cursor rows, grouping (string, string) pairs under a long id. `f` forwards a task's success or
 * failure to an `ig.h_2` source. `invoke` is the inverse transfer function with extra offsets f
 * and g. An instance must be created with the target its type and interface expect, or the cast
 * throws.
 */
package color

import android.database.Cursor
import android.os.Bundle
import android.text.Editable
import app.m1_2
import com.adyen.checkout.bcmc.BcmcView
import com.adyen.checkout.blik.BlikView
import com.adyen.checkout.card.CardView
import com.adyen.checkout.card.ui.AddressFormInput
import com.adyen.checkout.components.ui.view.AdyenTextInputEditText
import com.google.android.play.core.review.ReviewInfo
import java.util.HashSet
import java.util.concurrent.ScheduledFuture

/**
 * Groups several small callbacks acting on [target]; [type] selects the body where more than one shares a method.
 */
class ActionRunner(
    val type: Int,
    val target: Any
) : DoubleFunction, ig.c_2<Any?>, AdyenTextInputEditText.Listener, ji.a_2<Any?>, oe.a_2.a_3<Any?>,
    ne.n_2.a_2<Any?, Any?>, ui.a_2, ig.a_2<Any?, Any?>, xf.b_2.g {

    override fun e(request: ji.n_2<Any?>) {
        if (request.d()) {
            val reviewInfo = request.c() as ReviewInfo
        }
    }

    override fun a(): Any? {
        val owner = target as me.k_2
        // Calls owner.c.a(idx, 1) once per index that owner.b.v() yields; nothing happens when it
        // yields none.
        for (idx in owner.b.v()) {
            owner.c.a(idx, 1)
        }
        return null
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        // The map is mutated in place: rows with an already seen id extend that id's existing set,
        // and a new HashSet is created only the first time an id appears.
        val byId = target as MutableMap<Long, MutableSet<ne.n_2.b_2>>
        val cursor = o as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            var app = byId[id]
            if (app == null) {
                app = HashSet()
                byId[id] = app
            }
            val packageName = cursor.getString(1)
            val className = cursor.getString(2)
            app.add(ne.n_2.b_2(packageName, className))
        }
        return null
    }

    override fun invoke(v1: Double): Double {
        val params = target as TransferParameters
        val e = params.e
        val d = params.d
        // Same shape as the single-offset inverse, but f is subtracted before the power and g
        // before the linear branch; with a=2, b=1, c=0, d=10, e=0.05, f=0.01, g=0.02, 0.26 gives
        // 0.024 and 0.82 gives sqrt(0.81)=0.9.
        return if (v1 >= e * d) (Math.pow(v1 - params.f, 1.0 / params.a) - params.c) / params.b else (v1 - params.g) / d
    }

    override fun c(value: zf.f_2) {
    }

    override fun d(bundle: Bundle) {
        (target as si.a_2).a.d(bundle)
    }

    override fun onTextChanged(editable: Editable) {
        // Types 2, 3 and 4 pick a specific view; every other type, including 1, falls through to
        // AddressFormInput, so a mismatched target fails on the cast.
        when (type) {
            2 -> BcmcView.b(target as BcmcView, editable)
            3 -> BlikView.b(target as BlikView, editable)
            4 -> CardView.s(target as CardView, editable)
            else -> AddressFormInput.h(target as AddressFormInput, editable)
        }
    }

    override fun f(task: ig.g<Any?>): Any? {
        // A success goes to source.d and a failure with an exception to source.c; a task that did
        // neither is forwarded nowhere.
        val source = target as ig.h_2<Any?>
        if (task.n()) {
            source.d(task.j())
        } else if (task.i() != null) {
            source.c(task.i())
        }
        return null
    }

    override fun g(task: ig.g<Any?>) {
        // Type 1 hands the task to m1_2.b; any other type cancels the target future with
        // cancel(false), which does not interrupt a run already in progress.
        when (type) {
            1 -> m1_2.b(target as m1_2, task)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
