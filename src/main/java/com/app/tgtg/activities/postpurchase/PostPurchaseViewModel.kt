/*
 * Keeps the ordered queue of post-purchase steps and releases one step per nextScreen call through
 * a shared flow that the activity collects. Donations get a shorter queue with only the e-mail
 * steps and END. Manufacture purchases always get END.
 */
package com.app.tgtg.activities.postpurchase

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.UserData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.postpurchase2.PostPurchaseStep
import app.event2.UserRepository
import app.analytics.EventTrackingManager

@HiltViewModel
class PostPurchaseViewModel @Inject constructor(
    val savedStateHandle: SavedStateHandle,
    userRepository: UserRepository
): ViewModel() {
    val userData: UserData = userRepository.getUserData()

    /**
     * Built once from IS_DONATION and only shrinks from the front: six steps for a purchase, three
     * for a donation.
     */
    val pendingScreens = if (savedStateHandle.get<Boolean>("IS_DONATION") ?: false)
        arrayListOf(PostPurchaseStep.EMAIL_EXPLANATION, PostPurchaseStep.EMAIL_PROMPT, PostPurchaseStep.END) else
        arrayListOf(
            PostPurchaseStep.NOTIFICATION_EXPLANATION,
            PostPurchaseStep.EMAIL_EXPLANATION, PostPurchaseStep.EMAIL_PROMPT,
            PostPurchaseStep.PHONE_EXPLANATION, PostPurchaseStep.PHONE_PROMPT,
            PostPurchaseStep.END
        )

    /**
     * With no replay and no buffer, emit suspends until collectors take the step, and a step
     * emitted with no collector is dropped.
     */
    private val _screenEvents = MutableSharedFlow<PostPurchaseStep>()
    val screenEventFlow = _screenEvents.asSharedFlow()

    val isManufacture get() = savedStateHandle.get<Boolean>("IS_MANUFACTURE") ?: false

    /**
     * wasShown is written onto the step being released, not the one just finished:
     * nextScreen(true) after EMAIL_EXPLANATION releases EMAIL_PROMPT with wasShown true. Once the
     * queue is empty, every call emits END again.
     */
    fun nextScreen(wasShown: Boolean) {
        viewModelScope.launch {
            if (isManufacture) _screenEvents.emit(PostPurchaseStep.END) else
                if (pendingScreens.isNotEmpty()) _screenEvents.emit(
                    pendingScreens.removeAt(0).also {
                        it.wasShown = wasShown
                    }
                ) else
                    _screenEvents.emit(PostPurchaseStep.END)
        }
    }

    /**
     * The e-mail explanation's answer: the e-mail opt-in goes to the tracking profile, and the
     * walk moves on with the answer as the next step's wasShown, so the e-mail prompt follows a yes.
     */
    fun emailContinuation(context: Context, optIn: Boolean) {
        EventTrackingManager.instance.setEmailOptIn(optIn)
        nextScreen(optIn)
    }
}
