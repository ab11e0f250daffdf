/*
 * Holds the add-voucher screen state and the onboarding flag read from saved state. submitVoucher
 * sets uiState to Loading, sends the trimmed code through the repository in viewModelScope, then
 * sets Added or a string-resource Error.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher

import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.AddVoucherState
import kotlinx.coroutines.launch

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import app.analytics.EventTrackingManager
import app.event2.VoucherRepository

class AddVoucherViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository,
    val tracker: EventTrackingManager,
) : ViewModel() {
    /**
     * Has no value until the first submit.
     */
    val uiState: MutableLiveData<VoucherUi> by lazy { MutableLiveData() }

    /**
     * An absent key counts as not onboarding.
     */
    val isOnboarding: Boolean
        get() = savedStateHandle.get<Boolean?>("IS_ONBOARDING") ?: false

    /** Sends the code; the answer's state tells whether it was added or why not. */
    fun submitVoucher(code: String) {
        uiState.value = VoucherUi.Loading
        viewModelScope.launch {
            // Trimming means " ABC " is sent as "ABC".
            voucherRepository.addVoucher(code.trim())
                .onSuccess { response ->
                    uiState.value = if (response.state == AddVoucherState.OK) {
                        VoucherUi.Added(response.voucherId)
                    } else {
                        VoucherUi.Error(errorMessage(response.state))
                    }
                }
                .onFailure { uiState.value = VoucherUi.Error(R.string.voucher_add_error_generic) }
        }
    }

    /**
     * Maps each rejection state to a message. For example, ALREADY_USED gives the already-used
     * text, and both NO_SEATS_LEFT and NO_ITEMS_LEFT_IN_CAMPAIGN give the none-left text. A null
     * or unlisted state falls to the invalid-voucher text.
     */
    private fun errorMessage(state: AddVoucherState?): Int = when (state) {
        AddVoucherState.EXPIRED, AddVoucherState.CAMPAIGN_NOT_ACTIVE -> R.string.voucher_add_error_expired
        AddVoucherState.ALREADY_USED -> R.string.voucher_add_error_already_used
        AddVoucherState.USER_NOT_ELIGIBLE -> R.string.voucher_add_error_not_eligible
        AddVoucherState.NO_SEATS_LEFT, AddVoucherState.NO_ITEMS_LEFT_IN_CAMPAIGN -> R.string.voucher_add_error_none_left
        else -> R.string.voucher_add_error_invalid_voucher
    }
}
