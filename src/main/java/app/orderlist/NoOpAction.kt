/*
 * An action that does nothing, for places that require a callback.
 */
package app.orderlist

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
