/*
 * Queues the download and keeps its id in downloadId; any failure is posted to errorSource.
 */
package app.hilt.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel

suspend fun CharityDocumentsViewModel.startDownloadCoroutine(url: String) {
    try {
        downloadId = repository.enqueueDownload(url, orderId)
    } catch (e: Exception) {
        errorSource.value.postValue(e)
    }
}
