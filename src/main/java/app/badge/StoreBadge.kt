package app.badge

import android.content.Context

/**
 * A store's badge for the store badge row: its icon, a label, and a title string resource that
 * takes the badge's count (e.g. "%s meals saved" with 1000 shows "1,000+ meals saved").
 */
data class StoreBadge(
    val iconRes: Int,
    val labelRes: Int,
    val title: Int,
    val value: Long,
) {
    fun getLabel(context: Context): String = context.getString(labelRes)
}
