/*
 * Keeps the current Identity behind a fair read-write lock and notifies registered listeners when
 * it changes.
 */
package analytics2

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class IdentityStore {


    val identityLock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()

    fun setIdentity(identity: Identity) {

        // The swap returns the old value so the comparison below happens after the lock is
        // released.
        val previous = identityLock.write {
            val old = this.identity
            this.identity = identity
            old
        }

        // Uses data-class equality, so setting an identical Identity notifies nobody.
        if(identity != previous) {
            // Listeners run on a copy of the set, so one can add or remove listeners without
            // disturbing this loop.
            synchronized(listenersLock) {
                listeners.toSet()
            }.forEach { it(identity) }
        }
    }

    val listenersLock = Any()
    val listeners = mutableSetOf<(Identity) -> Unit>()



}
