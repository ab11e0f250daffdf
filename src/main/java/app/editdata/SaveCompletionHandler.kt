package app.editdata

import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataViewModel

/**
 * When the save ends, failed or not, loading stops and the save button takes input again.
 */
class SaveCompletionHandler(private val model: EditDataViewModel) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        model.mutableIsLoading.postValue(false)
        model.mutableSaveEnabled.postValue(true)
    }
}
