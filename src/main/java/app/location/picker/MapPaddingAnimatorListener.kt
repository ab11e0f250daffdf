/*
 * Animator update listener that applies the current Int value as bottom padding to the map view
 * and the location overlay, and as the shadow marker's bottom margin. It reads the value from the
 * animator passed at construction, not from the callback argument.
 */
package app.location.picker

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerOverlay

class MapPaddingAnimatorListener(
    val fragment: LocationPickerView,
    val animator: ValueAnimator,
    val shadowParams: ConstraintLayout.LayoutParams,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Pad the map, the shadow marker and the overlay by the animated bottom offset.
        fragment.mapView.setPadding(0, 0, 0, animator.animatedValue as Int)
        // The params are reassigned after being mutated so the shadow marker takes up the new
        // margin.
        shadowParams.setMargins(0, 0, 0, animator.animatedValue as Int)
        (fragment.findViewById(R.id.shadowMarker) as ImageView).layoutParams = shadowParams

        (fragment.findViewById(R.id.locationOverLay) as LocationPickerOverlay).setPadding(0, 0, 0, animator.animatedValue as Int)
    }
}
