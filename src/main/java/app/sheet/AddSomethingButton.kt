/*
 * Builds a ConstraintLayout that inflates a title layout into itself and fills its text view from
 * an Options holder. The constructor reads Options once, so the fields must be set before the
 * button is built. Any field left at 0 skips its step, which makes the label, the start icon and
 * the tint each optional. The tint runs after the icon is set, so it covers whatever compound
 * drawables exist at that point.
 */
package app.sheet

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.databinding.TitleBinding
import androidx.appcompat.content.res.AppCompatResources

class AddSomethingButton(options: Options): ConstraintLayout(options.context) {

    init {
        val inflater = LayoutInflater.from(context)
        val binding = TitleBinding.inflate(
            inflater,
            this,
            true
        )
        val titleView = binding.titleView
        // A value of 0 or less means unset and skips this step.
        if (options.labelRes > 0) {
            titleView.setText(options.labelRes)
        }

        if (options.iconRes > 0) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, options.iconRes), null, null, null
            )
        }

        // tintColor is a colour resource id, resolved through ContextCompat.getColor. SRC_IN keeps
        // each drawable's alpha shape and fills it with that colour.
        if (options.tintColor > 0) {
            val drawables: Array<out Drawable?> = titleView.compoundDrawables
            for (drawable in drawables) {
                drawable?.setColorFilter(
                    PorterDuffColorFilter(
                        ContextCompat.getColor(titleView.context, options.tintColor),
                        PorterDuff.Mode.SRC_IN
                    )
                )
            }
        }
    }

    /**
     * Later changes to these fields do not affect a button that is already built.
     */
    class Options(val context: Context) {
        @JvmField
        var labelRes: Int = 0
        @JvmField
        var iconRes: Int = 0
        @JvmField
        var tintColor: Int = 0
    }
}
