/*
 * Shows a charity document as an image, taken from a URL, from a file already on disk or from a
 * download started here whose completion arrives as a system broadcast. onCreate binds the layout,
 * routes back presses, attaches observers to the view model's LiveData, sets the title and then
 * picks a source by document type. The observers alone update the screen: a URL or bitmap fills
 * the image view, the loading flag toggles the spinner and any error closes the screen. The
 * receiver is registered at the end of onCreate and unregistered in onDestroy, and it matches
 * broadcasts against the download id held by the view model.
 */
package com.app.tgtg.activities.charity

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import app.hilt.charity.CharityDocumentsHiltActivity as BaseActivity
import app.hilt.charity.DocumentType
import app.hilt.charity.startDownloadCoroutine as downloadDocument
import app.hilt.charity.downloadOfDdfCompleteCoroutine as handleDownloadComplete
import app.hilt.charity.loadImageCoroutine as loadDocumentFile
import app.databinding.LoadingViews
import app.ui.extensions.setOnClick
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.ui.util.ViewUtils

class CharityDocumentsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before the observers are attached, so their callbacks can read it.
     */
    private lateinit var binding: LoadingViews

    private val viewModel by viewModels<CharityDocumentsViewModel>()

    /**
     * Enabled from construction, so it handles the toolbar button and the error observer as well
     * as the system back press, closing through ViewUtils.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ViewUtils.closeActivity(this@CharityDocumentsActivity)
        }
    }

    /**
     * Any error ends the screen: after the toast, the log and the report, the back press reaches
     * backPressedCallback and closes the activity.
     */
    private val errorObserver = Observer<Throwable> { error ->
        Toast.makeText(this@CharityDocumentsActivity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        AppLogger.error(error)
        ViewUtils.report(null, error)
        this@CharityDocumentsActivity.onBackPressedDispatcher.onBackPressed()
    }

    private val documentUrlObserver = Observer<String> { url ->
        ViewUtils.loadImage(
            url = url,
            imageView = binding.imageView
        )
    }

    private val loadingObserver = Observer<Boolean> { isImageLoading ->
        binding.loadingView.isVisible = isImageLoading
    }

    private val bitmapObserver = Observer<Bitmap> { bitmap ->
        binding.imageView.setImageBitmap(bitmap)
    }

    // Reacts only to the download that the view model started.
    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Uses -1 when the extra is missing.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val viewModelDownloadId = viewModel.downloadId
            // For example, a stored id of 42 and a broadcast for 17 returns here, as does any
            // broadcast that arrives before an id is stored.
            if (viewModelDownloadId == null || viewModelDownloadId != downloadId) return
            viewModel.loadingSource.value.value = false
            // Runs in the view model's scope, so this work is tied to the view model's lifetime
            // rather than the activity's.
            viewModel.viewModelScope.launch { viewModel.handleDownloadComplete() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = layoutInflater.inflate(R.layout.charity_document_view, null)
        binding = LoadingViews.bind(root)
        setContentView(root)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // The !! throws if the layout lacks this button. The press goes through the dispatcher and
        // so reaches backPressedCallback.
        root.findViewById<ImageButton>(R.id.ivToolbarBack)!!.setOnClick {
            onBackPressedDispatcher.onBackPressed()
        }

        // These observers follow the activity lifecycle, so they receive updates only while it is
        // started.
        with(viewModel) {
            imageUrl.observe(this@CharityDocumentsActivity, documentUrlObserver)
            loading.observe(this@CharityDocumentsActivity, loadingObserver)
            bitmap.observe(this@CharityDocumentsActivity, bitmapObserver)
            error.observe(this@CharityDocumentsActivity, errorObserver)

            binding.toolbar.titleText.text = getString(
                when (documentType) {
                    DocumentType.MANIFEST -> R.string.charity_document_manifest_toolbar_title
                    DocumentType.PICKUP_DOCUMENT -> R.string.charity_document_pickup_toolbar_title
                    else -> R.string.charity_document_manifest_toolbar_title
                }
            )

            when (documentType) {
                DocumentType.MANIFEST -> {
                    // A manifest is shown straight from its URL, and a null URL leaves the image
                    // empty.
                    url?.let {
                        imageUrlSource.value.value = it
                    }
                }
                DocumentType.PICKUP_DOCUMENT -> {
                    // A pickup document already on disk for this order is loaded from the file.
                    // Otherwise the spinner is shown and a download is started, and the receiver
                    // ends the wait.
                    val pickupDocument = repository.getDocumentFile(orderId)
                    if (pickupDocument.exists()) {
                        viewModelScope.launch { loadDocumentFile(pickupDocument) }
                    } else {
                        loadingSource.value.value = true
                        url?.let {
                            viewModelScope.launch { downloadDocument(it) }
                        }
                    }
                }
                // Without a type, nothing is loaded.
                null -> Unit
            }
        }
        registerReceiver(
            downloadReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver)
    }
}
