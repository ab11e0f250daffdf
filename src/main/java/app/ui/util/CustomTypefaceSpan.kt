/*
 * Applies a fixed typeface to spanned text for both drawing and measuring. When the paint's
 * previous style had bold or italic and the new typeface lacks it, the effect is imitated with
 * paint settings.
 */
package app.ui.util

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

public class CustomTypefaceSpan(public val spanTypeface: Typeface) :
        TypefaceSpan("") {
    /**
     * Drawing and measuring use the same logic, so the measured widths match the drawn text.
     */
    public override fun updateDrawState(paint: TextPaint) {
        applyTypeface(paint, spanTypeface)
    }

    public override fun updateMeasureState(paint: TextPaint) {
        applyTypeface(paint, spanTypeface)
    }

    public companion object {
        public fun applyTypeface(paint: Paint, typeface: Typeface) {
            val oldStyle: Int
            val oldTypeface: Typeface? = paint.getTypeface()
            if (oldTypeface == null) {
                oldStyle = 0
            } else {
                oldStyle = oldTypeface.getStyle()
            }
            // Keeps the style bits that are set in the old style but missing from the new
            // typeface. An old BOLD_ITALIC (3) with a NORMAL typeface (0) gives 3, so both fake
            // bold and skew apply. A BOLD typeface (1) gives 2, so only skew applies.
            val fake: Int = oldStyle and typeface.getStyle().inv()
            if ((fake and Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true)
            }
            if ((fake and Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f)
            }
            paint.setTypeface(typeface)
        }
    }
}
