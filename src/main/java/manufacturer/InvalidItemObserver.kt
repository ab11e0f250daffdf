package manufacturer

import android.widget.Toast
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import util.CoroutineUtils

/**
 * An item that could not be loaded closes the details screen (false also says so); as the task's
 * only screen it opens the main screen instead.
 */
class InvalidItemObserver(private val activity: ManufacturerItemDetailsActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) {
            Toast.makeText(activity, activity.getString(R.string.item_view_error_on_load_store), Toast.LENGTH_SHORT).show()
        }
        if (!activity.isFinishing) {
            if (activity.isTaskRoot) CoroutineUtils.openHome(activity, false) else activity.finish()
        }
    }
}
