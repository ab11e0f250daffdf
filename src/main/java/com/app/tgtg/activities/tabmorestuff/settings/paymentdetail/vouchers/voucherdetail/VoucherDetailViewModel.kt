package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail.vouchers.voucherdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import app.events.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event2.VoucherRepository

class VoucherDetailViewModel(
    val savedStateHandle: SavedStateHandle,
    val voucherRepository: VoucherRepository
) : ViewModel() {

    /**
     * Each emission is wrapped in Event so an observer can handle it once rather than again after
     * re-subscribing.
     */
    val stateLiveData by lazy {
        MutableLiveData<Event<Any>>()
    }
    val filterLiveData by lazy {
        MutableLiveData<Event<Pair<VoucherFilterResponse, VoucherDetails>>>()
    }
    val errorLiveData by lazy {
        MutableLiveData<Event<Throwable>>()
    }

    /**
     * The fetched filter is emitted paired with the caller's voucherDetails so the observer
     * receives both together; nothing is emitted to filterLiveData on failure, only to
     * errorLiveData.
     */
    fun getVoucherFilter(voucherId: String, voucherDetails: VoucherDetails) {
        this.viewModelScope.launch(Dispatchers.Main) {
            voucherRepository.getVoucherFilter(voucherId)
                .onSuccess {
                    filterLiveData.value = Event(Pair(it, voucherDetails))
                }
                .onFailure { e ->
                    errorLiveData.value = Event(e)
                }
        }
    }

    /**
     * Voucher details by voucher id, each handed to the screen once.
     */
    val voucherDetailsLiveData by lazy {
        MutableLiveData<Event<Pair<String, VoucherDetails>>>()
    }

    /**
     * The screen's launch arguments.
     */
    val savedState: SavedStateHandle
        get() = savedStateHandle

    /**
     * The streams the screen subscribes to: voucher details, the store filter, errors.
     */
    val voucherSource = lazy { voucherDetailsLiveData }
    val voucherStatusSource = lazy { filterLiveData }
    val errorSource = lazy { errorLiveData }

    /**
     * A voucher handed in whole takes the same path as a fetched one, so its store filter is
     * loaded too.
     */
    fun storeVoucher(voucherId: String, voucher: VoucherDetails) {
        voucherDetailsLiveData.value = Event(voucherId to voucher)
    }

    /**
     * Loads the stores a filtered voucher is limited to, or excluded from.
     */
    fun storeFilter(voucherId: String, voucherDetails: VoucherDetails) = getVoucherFilter(voucherId, voucherDetails)
}
