/*
 * Renders one day button for the daily reminder settings. Construction inflates the row layout and
 * wraps it in a binding. bind then fills in the label, stored state and click handler. applyStyle
 * swaps the text appearance and background between the selected and unselected look. A click only
 * reports the stored daySelected to the caller, and nothing here flips it, so a new state reaches
 * the view only through bind or applyStyle.
 */
package com.app.tgtg.activities.tabmorestuff.settings.notificationsettings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import app.databinding.TextRowBinding

class DailyReminderSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    var binding: TextRowBinding
    var daySelected = false
    var name = ""
    var trackingName = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.daily_reminder_selector_item, this, false)
        addView(view)
        // Fails immediately with the resource name if the inflated layout has no title view,
        // rather than building a binding without one.
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.title)
            )
        binding = TextRowBinding(view as LinearLayout, textView)
    }

    fun bind(
        text: String,
        name: String,
        selected: Boolean?,
        trackingName: String,
        onClick: (Boolean) -> Unit
    ) {
        binding.textView.text = text
        this.name = name
        binding.textView.contentDescription = name
        // A null selection counts as unselected, so the green unselected style is applied.
        this.daySelected = selected ?: false
        applyStyle(daySelected)
        this.trackingName = trackingName

        // The lambda reads daySelected when the click happens, so it reports whatever the latest
        // bind stored.
        binding.root.setOnClickListener {
            onClick(daySelected)
        }
    }

    fun applyStyle(dayActive: Boolean) {
        TextViewCompat.setTextAppearance(
            binding.textView,
            if (dayActive) R.style.Button_M_White else R.style.Button_M_Green
        )
        val bg = if (dayActive) R.drawable.bg_daily_reminder_active_btn
        else R.drawable.bg_daily_reminder_btn
        binding.root.background = AppCompatResources.getDrawable(context, bg)
    }

}
