/*
 * Wraps the voucher endpoints of the API and keeps a state flow of the user's active vouchers.
 * Each request is built with the user id read from UserRepository at call time, so calls follow
 * whichever user data is current. Only refreshOrClearActiveVouchers writes the flow; the other
 * methods return the API result without touching it.
 */
package app.event2

import app.api.TgtgApi
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class VoucherRepository(
    val apiService: TgtgApi,
    val userRepository: UserRepository,
) {
    private val mutableVouchers = MutableStateFlow<List<Voucher>>(emptyList())
    /**
     * Read-only view for observers; it starts as an empty list.
     */
    val vouchers = mutableVouchers.asStateFlow()

    suspend fun addVoucher(voucherCode: String) = apiService.addVoucher(
        AddVoucherRequest(
            userId = userRepository.getUserData().userId,
            voucherCode = voucherCode
        )
    )

    suspend fun getVoucherDetails(voucherCode: String) = apiService.getVoucherDetails(
        voucherId = voucherCode,
        VoucherDetailRequest(
            userRepository.getUserData().userId
        )
    )

    suspend fun getVoucherFilter(source: String) = apiService.getVoucherFilterList(
        voucherId = source,
        voucherFilterRequest = VoucherFilterRequest(
            userId = userRepository.getUserData().userId
        )
    )

    suspend fun getVoucherList() = apiService.listVouchers(
        VoucherListRequest(
            userRepository.getUserData().userId
        )
    )

    suspend fun refreshOrClearActiveVouchers(refresh: Boolean) {
        val defaultValue = emptyList<Voucher>()
        // Clearing first means observers see an empty list while the request runs, and it stays
        // empty if the call fails or returns no voucher list.
        mutableVouchers.value = defaultValue
        if (!refresh) return
        apiService.listVouchers(
            VoucherListRequest(
                userRepository.getUserData().userId
            )).onSuccess {
            // Keeps only ACTIVE vouchers, so a reply of three vouchers with one active leaves a
            // one-item list.
            it.vouchers?.let { vouchers ->
                mutableVouchers.value = vouchers.filter { voucher ->
                    voucher.state == VoucherState.ACTIVE
                }
            }
        }
    }
}
