/*
 * Passes each assignment of orderChanged, with the new string, to every registered observer.
 */
package app.order

import kotlin.properties.Delegates

object OrderChangeNotifier {
    val observers = ArrayList<(String) -> Unit>()

    var orderChanged by Delegates.observable("") { prop, old, new ->
        observers.forEach { it(new) }
    }
}
