/*
 * A row view that inflates an icon-and-label layout into itself, fills the icon and label from XML
 * attributes when built from a layout, and recolours itself through applySelectedState. The
 * constructor assigns binding, so applySelectedState only works on a fully constructed view.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat
import com.app.tgtg.R
import app.databinding.RowBinding

class FilterSelectorButtonView : LinearLayout {
    var binding: RowBinding

    constructor(context: Context, attributes: AttributeSet?) : super(context, attributes, 0) {
        // Inflated with attachToRoot false and then added by hand, so the inflated layout becomes
        // this LinearLayout's only child.
        val v = LayoutInflater.from(context).inflate(R.layout.filters_button_item, this, false)

        addView(v)

        binding = RowBinding.bind(v)

        // When the view is created in code, attributes is null and the icon and label keep
        // whatever the layout gives them.
        attributes?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.FilterSelectorButtonView,
                0,
                0
            )

            typedArray.apply {
                // Index 0 holds the icon resource, index 1 the title text
                val src = getResourceId(0, -1)
                // -1 is the default passed above, meaning no icon attribute was set. GONE hides
                // the icon and also frees its space in the row.
                if (src == -1) {
                    binding.icon.visibility = View.GONE
                } else {
                    binding.icon.setImageResource(src)
                }

                // getString returns null when no title attribute is set, which leaves the label
                // empty.
                binding.label.text = getString(1)
                // Recycle only after every read, since the TypedArray can't be used once it is
                // recycled.
                recycle()
            }
        }
    }

    /**
     * Swaps two colours: selected gives a neutral_10 label and icon on a primary_30 background
     * with no elevation, while unselected inverts the colours and raises the row by 10 pixels.
     */
    fun applySelectedState(selected: Boolean) {
        binding.label.setTextColor(
            ContextCompat.getColor(
                context,
                if (selected) R.color.neutral_10 else R.color.primary_30
            )
        )
        ImageViewCompat.setImageTintList(
            binding.icon,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.neutral_10 else R.color.primary_30
                )
            )
        )
        ViewCompat.setBackgroundTintList(
            binding.rootLayout,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    if (selected) R.color.primary_30 else R.color.neutral_10
                )
            )
        )
        ViewCompat.setElevation(binding.rootLayout, if (selected) 0f else 10f)
    }
}
