/*
 * A LinearLayout that inflates the payment option icon layout into itself and shows an icon from
 * either a drawable resource or an image URL. The icon child lookup is cached.
 */
package app.sheet

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.ui.util.ViewUtils
import com.app.tgtg.R

@SuppressLint("ViewConstructor")
class IconView : LinearLayout {
    /**
     * Maps view ids to found children. Only non-null results are stored, so a missing view is
     * searched for again on every access.
     */
    val iconCache = LinkedHashMap<Int, View>()

    constructor(iconRes: Int, context: FragmentActivity) : this(context) {
        setIcon(iconRes)
    }

    constructor(context: FragmentActivity, icon: String?) : this(context) {
        setIcon(icon)
    }

    /**
     * Both other constructors delegate here, so the layout is inflated before setIcon looks up
     * R.id.icon.
     */
    constructor(context: FragmentActivity) : super(context) {
        inflate(context, R.layout.payment_option_icon_list_item, this)
    }

    /**
     * Throws if the inflated layout has no icon child.
     */
    private fun setIcon(iconRes: Int) {
        (iconView as ImageView?)!!.setImageResource(iconRes)
    }

    val iconView: View?
        get() {
            val id = R.id.icon
            var view = iconCache[id]
            if (view == null) {
                view = findViewById(id)
                if (view != null) {
                    iconCache[id] = view
                }
            }
            return view
        }

    private fun setIcon(icon: String?) {
        // A null URL leaves the icon unset.
        if (icon == null) {
            return
        }
        val currView = iconView as ImageView?
        ViewUtils.loadImage(icon, currView!!)
    }
}
