/*
 * Holds the payment detail screen's state. Its constructor receives the voucher and user
 * repositories, the API service and a settings store. Live data carries the payment methods and
 * the voucher list, and event flows carry errors, loading changes and successes.
 */
package com.app.tgtg.activities.tabmorestuff.settings.paymentdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.TgtgApi
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.voucher.response.VoucherList
import events.EventFlow
import app.event2.UserRepository
import app.event2.VoucherRepository
import app.order.db.SettingsStore

class PaymentDetailViewModel(
    val voucherRepository: VoucherRepository,
    val apiService: TgtgApi,
    val biometrics: SettingsStore,
    val userRepository: UserRepository
) : ViewModel() {

    /**
     * This and the other lazy members are built on first read. Kotlin's default lazy is
     * synchronized, so concurrent first reads share one instance.
     */
    val pendingLiveData by lazy {
        MutableLiveData<Pair<Boolean, Int>>()
    }
    val errorEvents by lazy {
        EventFlow<String>()
    }
    val loadingEvents by lazy {
        EventFlow<Pair<Boolean, Int>>()
    }

    val paymentMethods = MutableLiveData<ArrayList<PaymentMethods>>()
    val voucher = MutableLiveData<VoucherList>()
    val successEvents by lazy {
        EventFlow<Throwable>()
    }
}
