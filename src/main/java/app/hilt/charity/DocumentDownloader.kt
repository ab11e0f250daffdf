/*
 * Queues a PDF download through the system DownloadManager into the app's external Documents
 * folder, and builds the File where that download lands. Both methods name the file
 * Charity_<orderId>.pdf, so the names must stay in step.
 */
package app.hilt.charity

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import java.io.File

class DocumentDownloader(private val context: Context) {

    private var pdfFile: File? = null

    /**
     * Returns the id DownloadManager assigns to the queued request. A null orderId is written into
     * the name as the text null.
     */
    fun enqueueDownload(url: String, orderId: String?): Long {
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri).apply {
            setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOCUMENTS,
                "Charity" + "_" + orderId + ".pdf"
            )
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            setMimeType("application/pdf")
        }

        return manager.enqueue(request)
    }

    fun getDocumentFile(orderId: String?): File {
        if (pdfFile == null)
            pdfFile = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                , "Charity_$orderId.pdf"
            )
        return pdfFile!!
    }
}
