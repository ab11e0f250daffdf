package profilemenu

import app.user.UserDetailType
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.ProfileActivity

/**
 * Profile row click: opens the editor of the user's name.
 */
class EditNameAction(private val activity: ProfileActivity) : () -> Unit {
    override fun invoke() {
        ProfileActivity.openEditData(activity, UserDetailType.NAME)
    }
}
