/*
 * Local names for the two Compose modifier types.
 */
package ui

typealias Modifier = androidx.compose.ui.Modifier
typealias CombinedModifier = androidx.compose.ui.CombinedModifier
