/*
 * A shared no-op function: every argument, null included, is ignored.
 */
package app.discover.browsebuckets

object EmptyBooleanCallback : (Boolean?) -> Unit {

    override fun invoke(empty: Boolean?) {

    }
}
