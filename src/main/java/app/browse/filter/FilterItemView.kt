/*
 * Builds one filter chip by inflating the filter item layout, binding its two icons and label by
 * hand, and styling it once from an integer type code. Type 2 shows only text on the plain
 * background. Type 3 adds the end icon on the active background. Every other code shows the start
 * icon with a fixed drawable on the plain background. The label text is supplied afterwards
 * through setLabel.
 */
package app.browse.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.SingleTextBinding2
import androidx.viewbinding.ViewBindings.findChildViewById
import com.app.tgtg.R

internal class FilterItemView(val type: Int, context: Context) : LinearLayout(context, null, 0) {

    private val binding: SingleTextBinding2

    init {
        // The layout is inflated with attachToRoot false, so the returned view is the layout's own
        // root; it is added explicitly next and later cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.browse_filter_item, this, false)
        addView(view)
        // Each required child is looked up inside the inflated view, and a missing ID makes
        // construction fail with a NullPointerException that names the resource.
        val endIcon = findChildViewById(view, R.id.endIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.endIcon))
        val rootLayout = view as ConstraintLayout
        val label = findChildViewById(view, R.id.label) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.label))
        val startIcon = findChildViewById(view, R.id.startIcon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.startIcon))
        binding = SingleTextBinding2(endIcon, startIcon, label, rootLayout)

        // The styling is chosen only here in init, so the type passed to the constructor fixes the
        // look for the life of the view.
        when (type) {
            2 -> {
                binding.endIcon.visibility = View.GONE
                binding.startIcon.visibility = View.GONE
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.primary_40))
                binding.rootLayout.setBackgroundResource(R.drawable.bg_filter_btn)
            }
            // This branch keeps the end icon visible and switches to the active background, which
            // sets selected labeled items apart from headers.
            3 -> {
                binding.endIcon.visibility = View.VISIBLE
                binding.startIcon.visibility = View.GONE
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.primary_40))
                binding.rootLayout.setBackgroundResource(R.drawable.bg_filter_btn_active)
            }
            else -> {
                binding.endIcon.visibility = View.GONE
                binding.startIcon.visibility = View.VISIBLE
                binding.startIcon.setImageResource(R.drawable.update_icon_small)
                binding.textView.setTextColor(ContextCompat.getColor(context, R.color.primary_40))
                binding.rootLayout.setBackgroundResource(R.drawable.bg_filter_btn)
            }
        }
    }

    /**
     * A null text leaves the label empty.
     */
    fun setLabel(text: String?) {
        binding.textView.text = text
    }
}
