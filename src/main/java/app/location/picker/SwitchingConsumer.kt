/*
 * One consumer serving two roles chosen by kind, with target, extra and value cast to the types
 * that role expects; a mismatched type throws ClassCastException.
 */
package app.location.picker

import app.util.ActionConsumer
import android.animation.Animator
import app.geo.CameraUpdateRequest
import app.databinding.OrderBottomSheetBinding
import com.app.tgtg.activities.locationpicker.LocationPickerViewModel
import com.app.tgtg.model.remote.item.LatLngInfo

class SwitchingConsumer(
    private val target: Any,
    private val kind: Int,
    private val extra: Any,
) : ActionConsumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 0: value is a LatLngInfo, saved through LocationPickerViewModel.saveLocation
            // and then wrapped in a CameraUpdateRequest for the consumer passed as extra.
            0 -> {
                val model = target as LocationPickerViewModel
                val cameraUpdateConsumer = extra as ActionConsumer<CameraUpdateRequest>
                val latLngInfo = value as LatLngInfo
                LocationPickerViewModel.saveLocation(latLngInfo)
                cameraUpdateConsumer.accept(CameraUpdateRequest(latLngInfo))
            }
            else -> {
                val binding = target as OrderBottomSheetBinding
                val status = extra as String
                val animator = value as Animator
                binding.statusText.run {
                    text = status
                    animate().alpha(1.0f)
                }
            }
        }
    }
}
