package manufacturer

import app.inappupdate.InAppUpdateActivity.Margins
import app.manufacturer.ui.MenuInsetsUpdater
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity

/**
 * The details screen's subscriber to the system bar margins: each change moves its top views.
 */
class ManufacturerEventHandler(activity: ManufacturerItemDetailsActivity) : (Margins?) -> Unit {
    private val updater = MenuInsetsUpdater(activity)

    override fun invoke(margins: Margins?) {
        margins?.let { updater(it) }
    }
}
