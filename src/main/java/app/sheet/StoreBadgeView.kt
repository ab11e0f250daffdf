/*
 * Inflates a store-badge row into this LinearLayout and fills it from a StoreBadge: the icon, the
 * label and a formatted title.
 */
package app.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.badge.StoreBadge
import com.app.tgtg.R
import java.text.NumberFormat

@SuppressLint("SetTextI18n")
class StoreBadgeView(context: Context, storeBadge: StoreBadge): LinearLayout(context) {
    init {
        inflate(context, R.layout.store_badge_layout, this)
        findViewById<ImageView>(R.id.imBadgeIcon).setImageResource(storeBadge.iconRes)
        findViewById<TextView>(R.id.tvBadgeLabel).text = storeBadge.getLabel(context)
        // The value is formatted for the default locale and suffixed with "+", then substituted
        // into the title string. For example, 1000 in an English locale becomes "1,000+".
        findViewById<TextView>(R.id.tvCategoryTitle).text =
            String.format(resources.getString(storeBadge.title), NumberFormat.getInstance().format(storeBadge.value) + "+")
    }
}
