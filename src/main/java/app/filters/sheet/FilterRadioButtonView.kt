/*
 * Builds one filter option row. It inflates a radio-button item layout into itself, binds the
 * row's radio button, icon and label, hides the icon, sets the label text from a resource and
 * applies the initial checked look. Callers then switch that look through updateChecked, which
 * keeps the button, label style and icon tint in step.
 */
package app.filters.sheet

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.databinding.RadioItemBinding
import androidx.core.widget.ImageViewCompat as ImageTintUtils
import androidx.core.widget.TextViewCompat as TextAppearanceUtils
import com.app.tgtg.R
import dagger.hilt.android.internal.managers.ViewComponentManager

class FilterRadioButtonView(
    context: ViewComponentManager.FragmentContextWrapper,
    textResId: Int,
    isChecked: Boolean
) : LinearLayout(context, null, 0) {

    val binding: RadioItemBinding

    init {
        // The layout is inflated with attachToRoot false and then added explicitly, so it becomes
        // this view's only child.
        val root: View = LayoutInflater.from(context).inflate(R.layout.filters_radio_button_item, this, false)
        addView(root)

        // Each required child is looked up by ID; if one is missing, construction fails with an
        // exception that names the missing resource.
        val radioButton : RadioButton = root.findViewById(R.id.checked) ?: throw missingView(root, R.id.checked)
        val iconView : ImageView = root.findViewById(R.id.icon) ?: throw missingView(root, R.id.icon)
        val labelText : TextView = root.findViewById(R.id.title) ?: throw missingView(root, R.id.title)

        binding = RadioItemBinding(radioButton, iconView, labelText)

        iconView.setVisibility(View.GONE)
        labelText.setText(resources.getText(textResId))

        updateChecked(isChecked)
    }

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))


    /**
     * Checked rows get the bold green text style and the primary_30 tint. Unchecked rows get the
     * gray style and the neutral_40 tint. The tint goes to both the radio button and the icon,
     * even though the icon stays hidden.
     */
    fun updateChecked(isChecked : Boolean) {

        binding.radioButton.isChecked = isChecked


        val textAppearance = if (isChecked) R.style.Body1_Bold_Green else R.style.Body1_Gray
        TextAppearanceUtils.setTextAppearance(binding.labelText, textAppearance)

        val tintColor = ContextCompat.getColor(context, if (isChecked) R.color.primary_30 else R.color.neutral_40)
        val tintList = ColorStateList.valueOf(tintColor)

        binding.radioButton.buttonTintList = tintList

        val imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, if (!isChecked) R.color.neutral_40 else R.color.primary_30)
        )
        ImageTintUtils.setImageTintList(binding.iconView, imageTintList)
    }

}
