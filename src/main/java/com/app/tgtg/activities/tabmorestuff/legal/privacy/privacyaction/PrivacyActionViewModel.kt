/*
 * Keeps state for a privacy action screen: the requested action, read from saved state, plus
 * result, error, confirm and action channels.
 */
package com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.event2.UserRepository

class PrivacyActionViewModel(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
) : ViewModel() {
    /**
     * Each is a Lazy, so its MutableLiveData is created on the first read of value.
     */
    val resultLiveData = lazy { MutableLiveData<Any?>() }
    val errorLiveData = lazy { MutableLiveData<Any?>() }
    val confirmLiveData = lazy { MutableLiveData<Any?>() }
    val actionLiveData = lazy { MutableLiveData<Any?>() }

    /**
     * A missing or unknown action also gives false.
     */
    fun isDeleteAccountAction(): Boolean = when (savedStateHandle.get<String>("ACTION")) {
        "DELETE_ACCOUNT" -> true
        "SEND_DATA" -> false
        else -> false
    }

    var pendingAction: String? = null

    /** The address the data export goes to, as entered in the popup. */
    var email: String = ""

}
