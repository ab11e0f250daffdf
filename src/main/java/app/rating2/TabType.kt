/*
 * Two rating tabs, each carrying its display label text.
 */
package app.rating2

enum class TabType(val label: String) {
    DISCOVER("Discover"),
    ORDER("Order"),
}
