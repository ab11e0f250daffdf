/*
 * Starts account deletion on the view model's scope with the IO dispatcher, so the work is
 * cancelled when the view model is cleared.
 */
package app.privacy.action

import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartDeleteUserAction(
    private val activity: PrivacyActionActivity
) : () -> Unit {
    override fun invoke() {
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            activity.deleteUser(viewModel)
        }
    }
}
