/*
 * Builds one row showing an icon, a title and a description by inflating a layout into this
 * LinearLayout during construction. The init block calls initViews once, which inflates the
 * layout, finds the three children, wraps them in a binding and fills them from the constructor
 * values.
 */
package app.sheet

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.IconLabelsBinding
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings

class FaqItemView(
        icon: Int, context: Context, var title: String?,
        var description: String?
) : LinearLayout(context) {
    /**
     * This is nullable, but initViews dereferences it with !!. It is set before the init block
     * runs because it is declared earlier and the constructor parameter cannot be null.
     */
    var icon: Int? = icon

    lateinit var binding: IconLabelsBinding

    private fun initViews() {
        val rootView = LayoutInflater.from(context).inflate(R.layout.invite_friends_faq_item_view, this, false)
        addView(rootView)

        //One time binding to load the right custom view accordingly
        val ivFaqIcon = ViewBindings.findChildViewById(rootView, R.id.ivFaqIcon) as ImageView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.ivFaqIcon))
        val tvFaqMassage = ViewBindings.findChildViewById(rootView, R.id.tvFaqMassage) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFaqMassage))
        val tvFaqTitle = ViewBindings.findChildViewById(rootView, R.id.tvFaqTitle) as TextView? ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.tvFaqTitle))
        val llFaqMainContainer = rootView as LinearLayout
        binding = IconLabelsBinding(ivFaqIcon, tvFaqMassage, tvFaqTitle)

        binding.icon.setImageResource(icon!!)
        binding.secondaryText.text = title
        binding.primaryText.text = description
    }

    init {
        initViews()
    }
}
