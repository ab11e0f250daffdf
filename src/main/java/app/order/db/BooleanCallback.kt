/*
 * Single-method callback that reports whether an operation succeeded, usable as a lambda.
 */
package app.order.db

fun interface BooleanCallback {
    fun onResult(success: Boolean)
}
