/*
 * Touch listener with two modes. Mode 0 treats an ACTION_UP whose raw x falls within the end
 * drawable's width, measured back from the search field's right edge, as a clear tap: it clears
 * the adapter, resets the search and notifies the view fragment. The other mode stamps each
 * ACTION_UP on i_2 and never consumes the event.
 */
package app.location.picker

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.app.tgtg.R
import th.i_2

/**
 * View touch listeners.
 * Mode 0: clear button on the search field's end drawable (consumed when it is hit).
 * Otherwise: touch handling for th.i_2 with a 300 ms window.
 */
class SearchTouchListener(
    val mode: Int,
    val target: Any,
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (mode) {
            0 -> {
                val f = target as LocationPickerView
                v?.performClick()
                // Example: with right = 1000 and a drawable 60 wide, a rawX of 940 or more counts
                // as a hit. The check needs an end drawable, since compoundDrawables[2] is null
                // without one.
                return if (event?.action == MotionEvent.ACTION_UP &&
                    (f.findViewById(R.id.searchField) as EditText).compoundDrawables[2] != null &&
                    event.rawX >= (f.findViewById(R.id.searchField) as EditText).right - (f.findViewById(
                        R.id.searchField
                    ) as EditText).compoundDrawables[2].bounds.width()
                ) {
                    f.searchAdapter?.clear()
                    f.resetSearch()
                    f.viewFragment.onSearchCleared()
                    true
                } else {
                    false
                }
            }
            else -> {
                val delegate = target as i_2
                if (event?.action == MotionEvent.ACTION_UP) {
                    // If the previous ACTION_UP was more than 300 ms ago, or the clock went
                    // backwards, m is cleared before u() runs; otherwise m keeps the true value
                    // set after the last release. Example: o = 10000 and now = 10250 leaves m
                    // true, while now = 10400 clears it.
                    if ((System.currentTimeMillis() - delegate.o) !in 0L..300L) {
                        delegate.m = false
                    }
                    delegate.u()
                    delegate.m = true
                    delegate.o = System.currentTimeMillis()
                }
                return false
            }
        }
    }
}
