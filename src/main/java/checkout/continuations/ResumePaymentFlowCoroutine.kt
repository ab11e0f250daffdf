/*
 * Polls the payment status until it reaches an outcome, and reports that outcome as an event. Each
 * loop waits the current delay, asks paymentRepository for the status of the request's paymentId
 * and maps the state. An extra authorization step becomes a QR, redirect or 3DS event,
 * reauthorization a Retry, failure or abort a failed event, and user abort its own event.
 * Authorized, captured or paid becomes a Completed event. Anything else, including a failed
 * request, keeps polling until pollTimeout milliseconds have passed since the call began, which
 * emits PaymentFailTimeOut.
 */
package checkout.continuations

import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.components.model.payments.response.QrCodeAction
import com.app.tgtg.activities.checkout.viewmodels.PaymentViewModel
import com.app.tgtg.model.remote.order.OrderState
import com.app.tgtg.model.remote.order.OrderState.ABORTED
import com.app.tgtg.model.remote.order.OrderState.ADDITIONAL_AUTHORIZATION_REQUIRED
import com.app.tgtg.model.remote.order.OrderState.AUTHORIZED
import com.app.tgtg.model.remote.order.OrderState.CAPTURED
import com.app.tgtg.model.remote.order.OrderState.FAILED
import com.app.tgtg.model.remote.order.OrderState.PAID
import com.app.tgtg.model.remote.order.OrderState.REAUTHORIZATION_REQUIRED
import com.app.tgtg.model.remote.order.OrderState.USER_ABORTED
import com.app.tgtg.model.remote.order.ThreeDSecureObject
import payment.PaymentRequest
import app.checkout.PaymentEvent
import app.checkout.PaymentFailTimeOut
import app.checkout.PaymentStateFailed
import app.checkout.QrActionAction
import app.checkout.RedirectAction
import app.checkout.Retry
import app.checkout.ThreeDSState
import app.checkout.UserAbortedPaymentState
import kotlinx.coroutines.delay
import java.lang.System.currentTimeMillis
import org.json.JSONObject

internal suspend fun PaymentViewModel.resumePaymentFlow(paymentRequest: PaymentRequest) {
    // The delay grows by 1000 ms after each non-final poll while it is at most 4000. The waits
    // therefore run 0, 1000, 2000, 3000, 4000 and 5000 ms, then stay at 5000.
    var delay = 0L
    var shouldStopConstraint = false
    val startTime = currentTimeMillis()
    while (!shouldStopConstraint) {
        // The first poll runs at once because delay starts at 0; a failed status request is polled
        // again with the growing delay until the timeout.
        delay(delay)
        val statusRequest = paymentRepository.getPaymentStatus(paymentRequest.paymentId)
        val response = statusRequest.getOrNull()
        if (response != null) {
            when {
                // The action branch runs only when there is a payload and the request does not
                // skip authorization. Otherwise an ADDITIONAL_AUTHORIZATION_REQUIRED state falls
                // through to the else branch and keeps being polled.
                ADDITIONAL_AUTHORIZATION_REQUIRED == response.state && response.payload != null && !paymentRequest.skipAuthorization -> {
                    showProgress(
                        paymentRequest.provider,
                        paymentRequest.returnUrl,
                        paymentRequest.paymentId,
                        paymentRequest.orderId,
                        true
                    )
                    // The generic action is parsed only to read its type; the QR case parses the
                    // same payload again as a QrCodeAction, so the event carries that specific
                    // type.
                    val action = Action.SERIALIZER.deserialize(JSONObject(response.payload))
                    shouldStopConstraint = true
                    when (action.type) {
                        "qrCode" -> {
                            events.value = QrActionAction(
                                QrCodeAction.SERIALIZER.deserialize(
                                    JSONObject(
                                        response.payload
                                    )
                                )
                            )
                        }

                        "redirect" -> {
                            val redirectAction =
                                Action.SERIALIZER.deserialize(JSONObject(response.payload))
                            events.value = RedirectAction(redirectAction)
                        }

                        "threeDS2Challenge", "threeDS2Fingerprint" -> {
                            // The 3DS challenge and fingerprint cases share one event that wraps
                            // the response's paymentId, raw payload and provider; either of those
                            // ids being null throws.
                            events.value = ThreeDSState(
                                ThreeDSecureObject(
                                    response.paymentId!!,
                                    response.payload,
                                    response.paymentProvider!!
                                )
                            )
                        }
                    }
                }

                response.state == REAUTHORIZATION_REQUIRED -> {
                    events.value = Retry
                    shouldStopConstraint = true
                }

                response.state == FAILED || response.state == ABORTED -> {
                    events.value = PaymentStateFailed(response.failureReason)
                    shouldStopConstraint = true
                }

                response.state == USER_ABORTED -> {
                    events.value = UserAbortedPaymentState
                    shouldStopConstraint = true
                }

                // Completed carries the paymentId of the original request, not the one in the
                // response.
                response.state == AUTHORIZED || response.state == CAPTURED || response.state == PAID -> {
                    shouldStopConstraint = true
                    events.value = PaymentEvent.Completed(paymentRequest.paymentId)
                }

                else -> {
                    // The timeout counts from the start of this call and is checked on failed requests
                    // and on states that don't end the flow.
                    if (currentTimeMillis() - startTime > pollTimeout) {
                        events.value = PaymentFailTimeOut
                        shouldStopConstraint = true
                    } else if (OrderState.AUTHORIZED != response.state) {
                        if (delay <= 4000) delay += 1000
                    } else {
                        shouldStopConstraint = true
                    }
                }
            }
        } else if (currentTimeMillis() - startTime > pollTimeout) {
            events.value = PaymentFailTimeOut
            shouldStopConstraint = true
        } else if (delay <= 4000) {
            delay += 1000
        }
    }
}
