package app.manufacturer.ui

import android.content.Intent
import android.view.View
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

/**
 * The info icon of the delivery list's explanation row: opens the pages about delivery items.
 */
internal class ShareClickListener(private val holder: ManufacturerItemListAdapter.ExplanationViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = holder.itemView.context
        context.startActivity(Intent(context, ManufacturerAboutActivity::class.java))
    }
}
