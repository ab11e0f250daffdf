/*
 * Looks up the order's downloaded file through repository and renders it if it exists. A missing
 * file or any thrown exception is posted to errorSource.
 */
package app.hilt.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel

suspend fun CharityDocumentsViewModel.downloadOfDdfCompleteCoroutine() {
    try {
        val file = repository.getDocumentFile(orderId)
        if (file.exists()) {
            loadImageCoroutine(file)
        } else {
            errorSource.value.postValue(Exception("No such file"))
        }
    } catch (e: Exception) {
        errorSource.value.postValue(e)
    }
}
