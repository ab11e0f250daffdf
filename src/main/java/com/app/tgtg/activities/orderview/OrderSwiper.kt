package com.app.tgtg.activities.orderview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class OrderSwiper(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs, 0) {

    /**
     * Kept here from the thumb set during construction and by setThumb; null means touches are
     * refused.
     */
    private var thumb: Drawable? = getThumb()

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (thumb == null || event == null) return false
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Only touches that start on or before the thumb may move it
            val bounds = thumb!!.bounds
            // Right edge of the thumb; a drag that starts further right is refused so the track
            // cannot be tapped to jump ahead.
            val coordinate = bounds.left + bounds.width()
            if (event.x > coordinate) {
                return false
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun setThumb(thumb: Drawable?) {
        super.setThumb(thumb)
        this.thumb = thumb
    }
}
