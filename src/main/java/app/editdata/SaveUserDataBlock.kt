package app.editdata

import app.user.UserDetailType
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The save of the name: the typed first (and, for a full name, last) name goes into the user,
 * which is sent to the backend; [onSaved] runs once the backend took it.
 */
internal fun SaveUserDataBlock(
    model: EditDataViewModel,
    onSaved: (Boolean) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    val user = model.userRepository.getCurrentUser()
    val detailType = model.arguments.get<UserDetailType>("DATA")
    user.name = if (detailType == UserDetailType.FULL_NAME) {
        "${model.firstName.trim()} ${model.lastName.trim()}"
    } else {
        model.firstName.trim()
    }
    model.userRepository.updateUser(user)
        .onSuccess { onSaved(true) }
        .onFailure { error -> model.mutableError.value = error }
}
