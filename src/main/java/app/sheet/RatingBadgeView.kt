/*
 * Shows one badge row with an optional icon, a title, an optional description and an accent colour
 * for the first badge. Each constructor stores its values and then calls initViews, which inflates
 * the badge layout, finds its children, builds the binding and fills it. The first constructor
 * takes an icon and no description. The second uses the filled star icon and shows a description.
 */
package app.sheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.CardInfoBinding
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

class RatingBadgeView : LinearLayout {

    lateinit var binding: CardInfoBinding
    var icon: Int? = null
    var title: String? = null
    var description: String? = null
    var badgeIndex: Int? = null

    /**
     * The fields are assigned before initViews runs, because initViews reads them to decide what
     * to show.
     */
    constructor(context: Context?, icon: Int, title: String?, badgeIndex: Int?) : super(context) {
        this.icon = icon
        this.title = title
        this.badgeIndex = badgeIndex
        initViews()
    }

    constructor(context: Context?, title: String?, description: String?, badgeIndex: Int?) : super(context) {
        this.title = title
        icon = R.drawable.system_icon_star_filled
        this.description = description
        this.badgeIndex = badgeIndex
        initViews()
    }

    /**
     * This is public, and every call inflates and adds another copy of the layout and replaces
     * binding.
     */
    fun initViews() {
        val rootView = LayoutInflater.from(context)
            .inflate(R.layout.item_badge_layout, this, false)
        addView(rootView)

        //One time binding to load the right custom view accordingly
        val ivBadgeIcon = ViewBindings.findChildViewById(rootView, R.id.ivBadgeIcon) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivBadgeIcon))
        val llBadgeIcon = ViewBindings.findChildViewById(rootView, R.id.llBadgeIcon) as LinearLayout? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.llBadgeIcon))
        val tvCategoryDescription = ViewBindings.findChildViewById(rootView, R.id.tvCategoryDescription) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvCategoryDescription))
        val tvCategoryTitle = ViewBindings.findChildViewById(rootView, R.id.tvCategoryTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvCategoryTitle))
        val llCategoryInfoContainer = rootView as LinearLayout
        binding = CardInfoBinding(ivBadgeIcon, tvCategoryDescription, tvCategoryTitle)
        val binding = binding

        // The icon and description views are made visible only when their values are non-null;
        // otherwise they keep the layout's default visibility.
        if (icon != null) {
            binding.imageView.setImageResource(icon ?: 0)
            binding.imageView.visibility = View.VISIBLE
        }
        binding.subtitleText.text = title
        if (description != null) {
            binding.titleText.text = description
            binding.titleText.visibility = View.VISIBLE
        }
        // Index 0 marks the first badge. A null or any other index leaves the title colour from
        // the layout.
        if (badgeIndex == 0) {
            binding.subtitleText.setTextColor(androidx.core.content.ContextCompat.getColor(context,
                R.color.primary_30))
        }
    }
}
