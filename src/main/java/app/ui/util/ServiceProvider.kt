/*
 * Lazily builds one shared instance with double-checked locking. The volatile field is checked
 * first without a lock and then again inside synchronized, so concurrent first calls create only
 * one instance.
 */
package app.ui.util

import android.content.Context

open class ServiceProvider<T, A>(creator: (A) -> T) {
    @Volatile
    private var instance: T? = null
    private var creator: ((A) -> T)? = creator

    @Suppress("UNCHECKED_CAST")
    fun getOrCreate(context: Context) =
        instance ?: synchronized(this) {
            instance ?: run {
                // Reached only once, before creator is cleared. The context is cast unchecked to
                // A.
                val creator = creator!!
                creator(context as A).also {
                    instance = it
                }.also {
                    // Allow GC of creator
                    this.creator = null
                }
            }
        }
}
