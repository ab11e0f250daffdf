/*
 * Holds one identity store and one event queue per instance, plus a process-wide map and lock in
 * the companion.
 */
package analytics2

class Analytics {



    val store = IdentityStore()
    val queue = EventQueue()


    companion object
    {
        val entries = LinkedHashMap<Any, Any>()

        val lock = Any()
    }

}
