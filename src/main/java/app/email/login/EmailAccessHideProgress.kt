/*
 * Hides the email access activity's loading view when invoked; the !! throws if the binding is
 * null.
 */
package app.email.login

import androidx.core.view.isVisible
import com.app.tgtg.activities.login.email.EmailAccessActivity

internal class EmailAccessHideProgress(
    private val activity: EmailAccessActivity,
) : () -> Unit {
    override fun invoke() {
        val binding = activity.binding!!
        binding.loadingView.isVisible = false
    }
}
