package profilemenu

import app.user.UserDetailType
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity

/**
 * Profile row click: opens the editor of the user's country.
 */
class EditCountryAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        ProfileActivity.openEditData(activity, UserDetailType.COUNTRY)
    }
}
