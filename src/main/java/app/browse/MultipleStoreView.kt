/*
 * Inflates multiple_store_view into this LinearLayout, then loads logoUrl into the ImageView with
 * id logo, throwing if the id is absent.
 */
package app.browse

import android.app.Activity
import android.widget.LinearLayout
import com.app.tgtg.R
import app.ui.util.ViewUtils.loadImage
import android.widget.ImageView

class MultipleStoreView(activity: Activity, logoUrl: String?) : LinearLayout(activity, null, 0) {

    init {
        inflate(activity, R.layout.multiple_store_view, this)
        loadImage(logoUrl, requireViewById<ImageView>(R.id.logo))
    }
}
