/*
 * Renders the first page of the PDF at path into a bitmap the size of that page, then publishes
 * the bitmap to bitmapSource on the main thread.
 */
package app.hilt.charity

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.app.tgtg.activities.charity.CharityDocumentsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun CharityDocumentsViewModel.renderSinglePageCoroutine(path: String) {
    // use closes the page and then the renderer before the bitmap is published. openPage(0) throws
    // if the document has no pages.
    val bitmap = PdfRenderer(ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
    renderer.openPage(0).use { page ->

        Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888).also { b: Bitmap ->
            Canvas(b).run {
                // The white fill makes transparent areas of the page show as white.
                drawColor(Color.WHITE)
                drawBitmap(b, 0f, 0f, null)
                page.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            }
        }
    }
    }
    withContext(Dispatchers.Main) {
        bitmapSource.value.setValue(bitmap)
    }
}
