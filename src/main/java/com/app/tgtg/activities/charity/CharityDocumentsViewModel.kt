/*
 * Holds the document screen's state: navigation arguments read once from SavedStateHandle,
 * LiveData for the activity to observe and the id of a pending download. Each LiveData has a lazy
 * source, which the activity writes to, and a plain property, which it observes.
 */
package com.app.tgtg.activities.charity

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.hilt.charity.DocumentDownloader as CharityRepository
import app.hilt.charity.DocumentType

class CharityDocumentsViewModel(
    state: SavedStateHandle,
    val repository: CharityRepository
) : ViewModel() {

    /**
     * Reading the lazy at construction makes both properties name the same instance. The loading
     * flag starts false.
     */
    val loadingSource = lazy { MutableLiveData(false) }
    val loading = loadingSource.value
    val errorSource = lazy { MutableLiveData<Throwable>() }
    val error = errorSource.value
    val imageUrlSource = lazy { MutableLiveData<String>() }
    val imageUrl = imageUrlSource.value
    val bitmapSource = lazy { MutableLiveData<Bitmap>() }
    val bitmap = bitmapSource.value
    /**
     * Stays null until set, and until then the receiver ignores every completion broadcast.
     */
    var downloadId: Long? = null
    /**
     * A missing key yields null.
     */
    val url = state.get<String>("URL")
    val documentType = state.get<DocumentType>("TYPE")
    val orderId = state.get<String>("ORDER_ID")
}
