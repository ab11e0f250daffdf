/*
 * Single-method interface for anything that can be asked to refresh.
 */
package listeners

interface Refreshable {
    fun refresh()
}
