package manufacturer

import androidx.lifecycle.Observer
import app.sheet.LoadingPopup
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * Shows the details screen's loading popup while its item loads and dismisses it after; the popup
 * is made once and kept on the screen.
 */
class LoadingObserver(private val activity: ManufacturerItemDetailsActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            if (activity.disposable == null) {
                activity.disposable = LoadingPopup(activity)
            }
            activity.disposable!!.showAtView(activity.binding.root)
        } else {
            activity.disposable?.dismissPopup()
        }
    }
}
