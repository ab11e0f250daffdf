/*
 * Collects several small callback bodies in one class with no target; `type` picks the body in `c`
 * and `e`, and the other methods ignore it. `c` either delegates JSON parsing or reads an object
 * with name, importance and frames into a yi.r_2, failing if any is absent. `e` reacts to an
 * enabled flag per type: registering report handlers, submitting a task, issuing a settings
 * request, mirroring the flag, or starting periodic work once. Most work in `e` is skipped when
 * qd.a_2.b returns true for the class involved, and Throwables are passed to qd.a_2.a.
 */
package color

import android.util.JsonReader
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.components.ComponentRegistrar
import ld.b0_2
import org.json.JSONException
import vc.a0_2
import vc.k0_2
import vc.z_2
import yi.c0_2
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Groups several small callbacks; [type] selects which body runs where more than one shares a method.
 */
class MultiCallback(
    val type: Int
) : DoubleFunction, q.a_2<Any?, Any?>, ig.d_2, ld.s.a_2, de.h_2, TextInputLayout.f_2, qi.f_2,
    zi.a_2.a_3<Any?> {

    override fun a(registrar: ComponentRegistrar): List<*> {
        return registrar.components
    }

    /**
     * A null list maps to null rather than an empty list; otherwise each element is replaced by
     * its a() result, keeping order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o1: Any?): Any? {
        val list = o1 as List<u5.s.b_2>?
        return list?.map { it.a() }
    }

    override fun b(e: Exception) {
    }

    @Throws(IOException::class)
    override fun c(reader: JsonReader): Any? {
        when (type) {
            // Type 11 delegates the whole parse to zi.a_2.e; every other type reads the object
            // below.
            11 -> return zi.a_2.e(reader)
            else -> {
                // Keys may come in any order, and unknown keys are skipped with skipValue so the
                // reader stays on the next name.
                reader.beginObject()
                var name: String? = null
                var importance: Int? = null
                var frames: c0_2<*>? = null
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "frames" -> {
                            val list = ArrayList<Any?>()
                            reader.beginArray()
                            while (reader.hasNext()) {
                                list.add(zi.a_2.a(reader))
                            }
                            reader.endArray()
                            frames = c0_2(list)
                        }
                        "name" -> {
                            name = reader.nextString()
                            if (name == null) {
                                throw NullPointerException("Null name")
                            }
                        }
                        "importance" -> importance = reader.nextInt()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // All missing fields are collected before throwing, so an object holding only
                // "name" fails with "Missing required properties: importance frames".
                var missing = if (name == null) " name" else ""
                if (importance == null) {
                    missing += " importance"
                }
                if (frames == null) {
                    missing += " frames"
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:$missing")
                }
                // importance!! cannot throw here, because a null importance was already rejected
                // above.
                return yi.r_2(name, importance!!, frames)
            }
        }
    }

    override fun d(e: Exception) {
    }

    override fun e(enabled: Boolean) {
        when (type) {
            // Only enabling acts, and only when k0_2.b() is true: three handlers are registered
            // with ld.s.a, one each for crash, error and ANR reports.
            3 -> {
                if (enabled && k0_2.b()) {
                    ld.s.a(i7.d_2(5), ld.s.b_2.CrashReport)
                    ld.s.a(d6.c_2(4), ld.s.b_2.ErrorReport)
                    ld.s.a(MultiCallback(7), ld.s.b_2.AnrReport)
                }
            }
            4 -> if (enabled) {
                if (!qd.a_2.b(xc.a_2::class.java)) {
                    // An Exception from execute is swallowed by the inner catch, so only other
                    // Throwables reach qd.a_2.a.
                    try {
                        try {
                            vc.s.c().execute(c6.c_2(4))
                        } catch (e: Exception) {
                            // a failed submission is ignored
                        }
                    } catch (e: Throwable) {
                        qd.a_2.a(xc.a_2::class.java, e)
                    }
                }
            }
            5 -> if (enabled) {
                val tag: String? = yc.d_2.b
                val behavior = a0_2.APP_EVENTS
                try {
                    // Builds a GET request to the cloudbridge_settings path under vc.s.b(), logs
                    // it, then runs it with d(); a JSONException raised in this block is logged
                    // instead of propagating.
                    val request = vc.t_2(null, "${vc.s.b()}/cloudbridge_settings", null, z_2.GET, yc.c_2(), 32)
                    b0_2.a_2.b(behavior, tag as String, " \n\nCreating Graph Request: \n=============\n%s\n\n ", request)
                    request.d()
                } catch (e: JSONException) {
                    b0_2.a_2.b(behavior, tag as String, " \n\nGraph Request Exception: \n=============\n%s\n\n ", km.d_2.b(e))
                }
            }
            // Type 6 mirrors both enabling and disabling into zc.b_2.f, each write behind the same
            // qd.a_2 check.
            6 -> {
                if (enabled) {
                    if (!qd.a_2.b(zc.b_2::class.java)) {
                        try {
                            zc.b_2.f.set(true)
                        } catch (e: Throwable) {
                            qd.a_2.a(zc.b_2::class.java, e)
                        }
                    }
                } else {
                    if (!qd.a_2.b(zc.b_2::class.java)) {
                        try {
                            zc.b_2.f.set(false)
                        } catch (e: Throwable) {
                            qd.a_2.a(zc.b_2::class.java, e)
                        }
                    }
                }
            }
            else -> if (enabled) {
                // Locking on the class keeps concurrent enables from interleaving around the flag;
                // the schedule runs od.b_2.d at once and then every 500 ms.
                synchronized(od.d_2::class.java) {
                    if (!qd.a_2.b(od.d_2::class.java)) {
                        try {
                            // only the first enabling starts the work
                            if (!od.d_2.a.getAndSet(true)) {
                                if (k0_2.b()) {
                                    od.d_2.a()
                                }
                                if (!qd.a_2.b(od.b_2::class.java)) {
                                    try {
                                        od.b_2.b.scheduleAtFixedRate(od.b_2.d, 0L, 500, TimeUnit.MILLISECONDS)
                                    } catch (e: Throwable) {
                                        qd.a_2.a(od.b_2::class.java, e)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            qd.a_2.a(od.d_2::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Identity transfer function: 0.3 returns 0.3.
     */
    override fun invoke(value: Double): Double {
        return value
    }
}
