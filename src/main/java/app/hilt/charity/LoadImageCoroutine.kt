/*
 * Moves page rendering onto Dispatchers.IO, because opening and rendering the PDF reads the file
 * from disk.
 */
package app.hilt.charity

import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CharityDocumentsViewModel.loadImageCoroutine(file: File) {
    withContext(Dispatchers.IO) {
        renderSinglePageCoroutine(file.path)
    }
}
