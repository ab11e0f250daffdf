package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.addvoucher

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
     * Lazily created and starts with no value, so observers see nothing until a state is posted.
     */
    val uiState: MutableLiveData<VoucherUi> by lazy { MutableLiveData() }

    /**
     * Reads the saved state on every access; a missing or null flag counts as not onboarding.
     */
    val isOnboarding: Boolean
        get() = savedStateHandle.get<Boolean?>("IS_ONBOARDING") ?: false
}
