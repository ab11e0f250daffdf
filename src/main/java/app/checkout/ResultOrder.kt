package app.checkout

import com.app.tgtg.model.remote.order.AbortState
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The answer to cancelling the order: whether it was aborted, was already, or could not be because
 * it is paid.
 */
@Serializable
@SerialName("com.app.tgtg.activities.checkout.PaymentState.ResultOrder")
class ResultOrder(val state: AbortState) : PaymentEvent()
