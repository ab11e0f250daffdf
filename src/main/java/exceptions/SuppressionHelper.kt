/*
 * Attaches suppressed exceptions through a Throwable.addSuppressed found by reflection, doing
 * nothing if the lookup failed, and supplies the default random generator. Both methods are open
 * so subclasses can replace them.
 */
package exceptions

import java.lang.reflect.Method

open class SuppressionHelper {

    open fun addSuppressedSafely(parent: Throwable, child: Throwable) {
        SuppressedMethodHolder.addSuppressedMethod?.let { method ->
            method.invoke(parent, child)
        }
    }

    open fun createStrategy(): kotlin.random.Random {
        return kotlin.random.Random.Default
    }

    // Throwable methods resolved by reflection; null where Throwable does not declare them
    object SuppressedMethodHolder {
        /**
         * Resolved once, when the holder object is first used, and reused by every later call.
         */
        val addSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "addSuppressed" &&
                    method.parameterTypes.size == 1 &&
                    method.parameterTypes[0] == Throwable::class.java
        }

        val getSuppressedMethod: Method? = Throwable::class.java.methods.find { method ->
            method.name == "getSuppressed"
        }
    }

}
