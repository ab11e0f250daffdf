/*
 * Polls an order's payment status every three seconds until it reaches a final outcome, then emits
 * one payment event through the view model. The shared AtomicBoolean keeps the loop running while
 * it is true, and each exit path sets it to false. Clearing it from outside stops the loop at its
 * next check. Failed, aborted and user-aborted states end polling at once, paid states wait for
 * order confirmation, and other states end only after the poll timeout.
 */
package com.app.tgtg.activities.checkout.viewmodels

import app.checkout.PaymentEvent
import app.checkout.PaymentFailTimeOut
import app.checkout.PaymentStateFailed
import app.checkout.UserAbortedPaymentState
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.response.PaymentResponse
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.logging.AppLogger
import app.ui.util.ViewUtils

class PaymentStatusPollingCoroutine(
    private val abortFlag: AtomicBoolean,
    private val paymentActivityViewModel: PaymentViewModel,
    private val orderId: String,
    private val startTime: Long,
    private val reference: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The flag is checked before the delay, so the first status request goes out three seconds
        // after start.
        while (abortFlag.get()) {
            // every 3 seconds, poll the payment state
            delay(3000)

            try {
                val paymentStatusResult = paymentActivityViewModel.paymentRepository.getPaymentStatus(orderId)

                if (paymentStatusResult.isSuccess) {

                    val paymentResponse: PaymentResponse = paymentStatusResult.getOrNull() as PaymentResponse

                    when {
                        paymentResponse.state == OrderState.FAILED || paymentResponse.state == OrderState.ABORTED -> {
                            paymentActivityViewModel.paymentEvents().emit(PaymentStateFailed(paymentResponse.failureReason))
                            abortFlag.set(false)
                        }

                        paymentResponse.state == OrderState.USER_ABORTED -> {
                            paymentActivityViewModel.paymentEvents().emit(UserAbortedPaymentState)
                            abortFlag.set(false)
                        }

                        (
                                paymentResponse.state == OrderState.AUTHORIZED ||
                                paymentResponse.state == OrderState.CAPTURED ||
                                paymentResponse.state == OrderState.PAID
                                ) -> {
                            // In paid states the timeout is not checked, so polling continues
                            // until isOrderConfirmed returns true.
                            val confirmationResponse = paymentActivityViewModel.isOrderConfirmed(orderId)
                            if (confirmationResponse) {
                                paymentActivityViewModel.paymentEvents().emit(PaymentEvent.Completed(reference))
                                abortFlag.set(false)
                            }
                        }

                        else -> {
                            // Elapsed time must strictly exceed pollTimeout. With startTime 1000
                            // and pollTimeout 60000, a time of 61000 keeps polling and 61001 emits
                            // PaymentFailTimeOut.
                            if (System.currentTimeMillis() - startTime > paymentActivityViewModel.pollTimeout) {
                                paymentActivityViewModel.paymentEvents().emit(PaymentFailTimeOut)
                                abortFlag.set(false)
                            }
                        }
                    }
                }

                // A failed result logs the exception and stops polling without emitting any event.
                paymentStatusResult.exceptionOrNull()?.let {
                    AppLogger.d(it)
                    abortFlag.set(false)
                }
            } catch (e: ClassCastException) {
                // A failed cast is retried on later polls until the same timeout applies. Other
                // exceptions propagate out of invoke.
                ViewUtils.logError("Can't cast to payment response", e)
                if (System.currentTimeMillis() - startTime > paymentActivityViewModel.pollTimeout) {
                    paymentActivityViewModel.paymentEvents().emit(PaymentFailTimeOut)
                    abortFlag.set(false)
                }
            }
        }
    }
}
