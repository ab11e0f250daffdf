package app.editdata

import app.user.FlagCount
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel
import retrofit2.HttpException

/**
 * Success publishes FlagCount(true, type) so the type picks the follow-up step.
 */
internal suspend fun postEmailChangeCoroutine(
    model: EditDataViewModel,
    email: String,
    emailChangeType: Int,
) {
    model.userRepository.postEmailChange(email)
        .onSuccess {
            model.mutableUiState.value = FlagCount(true, emailChangeType)
        }
        .onFailure { e ->
            if (e is HttpException) {
                // Only a 400 is reported, as FlagCount(false, 0); other HTTP codes are silently
                // dropped and other errors only printed.
                if (e.code() == 400) model.mutableUiState.value = FlagCount(false, 0)
            } else {
                e.printStackTrace()
            }
        }
}
