/*
 * Maps wake locks to their tags; the weak keys let entries drop once a lock is garbage collected.
 */
package app.wakelock

import android.os.PowerManager
import java.util.WeakHashMap

object WakeLockRegistry {
    @JvmField
    val wakeLockTags = WeakHashMap<PowerManager.WakeLock, String>()
}
