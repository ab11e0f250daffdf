/*
 * Click handler that opens the email editor. It launches ShowEditDataJob in the view model's scope
 * and, without waiting for it, starts EditDataActivity with a slide transition.
 */
package app.discover2

import android.content.Intent
import android.view.View
import app.discover.tasks.ShowEditDataJob
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.user.UserDetailType
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import kotlin.jvm.functions.Function1

internal class OpenEditEmailLambda(private val fragment: DiscoverFragment) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        val vm = fragment.discoverViewModel
        vm.viewModelScope.launch { ShowEditDataJob(vm).execute() }
        val detailType = UserDetailType.EMAIL
        val intent = Intent(fragment.requireActivity(), EditDataActivity::class.java)
        // The enum goes in as a Serializable extra under "DATA", so the receiving activity must
        // read that same key.
        intent.putExtra("DATA", detailType)
        fragment.requireActivity().startActivity(intent)
        // Must come after startActivity to apply to the transition just started.
        fragment.requireActivity().overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }
}
