/*
 * Error callback for a failed email resend that clears the view model's loading flag and marks the
 * save as failed, ignoring the throwable itself.
 */
package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel

class ResendEmailErrorHandler(private val viewModel: EditDataViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.mutableIsLoading.value = false
        viewModel.mutableSaveFailed.value = true
    }
}
