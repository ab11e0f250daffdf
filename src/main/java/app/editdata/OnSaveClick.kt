/*
 * Save click handler that shows loading, disables saving, then runs the save block in
 * viewModelScope.
 */
package app.editdata

import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import kotlinx.coroutines.launch

internal fun EditDataActivity.onSaveClick(): (View) -> Unit = { v: View ->
    val model = viewModel
    val onSaved = ResultFinishCallback(this)
    model.mutableIsLoading.postValue(true)
    model.mutableSaveEnabled.postValue(false)
    model.viewModelScope.launch(block = SaveUserDataBlock(model, onSaved))
        .invokeOnCompletion(SaveCompletionHandler(model))
}
