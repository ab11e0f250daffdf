/*
 * Suspending extension that builds the contact form once orders load, then matches the request's
 * topic, reason and order to what the UI shows. With orders, it wires the reason picker and topic
 * adapter and resolves a saved order id against the loaded list. Without orders, it fades out the
 * helper box and forces the general-question topic. Topic, reason and order are then applied in
 * that order, and each preset step runs only when its flag is set. It ends by marking the form not
 * ready to send and hiding the loading indicator.
 */
package contactus

import android.os.Handler
import android.os.Looper
import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.contactus.ContactUsActivity
import support.ContactRequest
import support.ContactSource
import support.IssueReason
import app.ui.extensions.onClick

suspend fun ContactUsActivity.initUiContinuation(request: ContactRequest) {
    // We init the UI
    val orders = viewModel.loadOrders()
    orderPicker = this.OrderPickerAdapter(this, orders.toTypedArray())

    if (orders.isNotEmpty()) {
        val topics = request.supportType.sources.copyOf()
        val pixSpinnerClickHandler = ReasonSpinnerClickHandler(this)
        binding.tvSelectedReason.onClick(pixSpinnerClickHandler)

        val flagsClickListener = this.TopicAdapter(this, *topics.copyOf())
        topicAdapter = flagsClickListener

        // Initiate states view
        setOrdersAvailable(true)

        // Load saved order
        request.orderId?.let { savedOrderId ->
            if (!savedOrderId.isBlank() && request.order == null) {
                // If the saved id matches no loaded order, the topic and the topic and order
                // preset flags are cleared, so nothing preset stays tied to a missing order.
                val savedOrder = orders.find { it.orderId == request.orderId }
                request.order = savedOrder
                if (savedOrder == null) {
                    request.topic = null
                    request.isTopicPreset = false
                    request.isOrderPreset = false
                }
            }
        }
    } else {
        binding.helperBoxTitle.animate().setDuration(100).alpha(0f).start()
        binding.helperBoxDescription.animate()
            .setDuration(100)
            .alpha(0f)
            .start()

        // Hides the views after 200ms, once the 100ms fade has finished, so they stop taking
        // layout space.
        Handler(Looper.getMainLooper()).postDelayed({
            binding.helperBoxTitle.visibility = View.GONE
            binding.helperBoxDescription.visibility = View.GONE
        }, 200)

        // Select general question if there are no orders
        request.topic = ContactSource.CONSUMER_GENERAL_QUESTION
        request.category = null
    }

    request.topic?.let { topic ->
        setTopic(topic)
        showTopic(topic)
        if (request.isTopicPreset) {
            applyPresetTopic()
        }
    }

    request.category?.let { reason ->
        setReason(reason)
        showReason(reason)
        if (request.isReasonPreset) {
            applyPresetReason(false)
        }
    }

    request.order?.let { order ->
        if (request.isOrderPreset) {
            applyPresetOrder(true, true)
        }
        viewModel.order = order
        showOrder(order)

        // Cancels the dialog once an order is shown.
        dialog.cancel()
    }

    // Handle missed collection scenario
    if (request.category == IssueReason.MISSED_COLLECTION_CONTACT_AGAIN) {
        setHelperText(R.string.contact_us_helper_box_follow_up)
        binding.helperBoxTitle.visibility = View.GONE
        binding.tvHelperBoxLink.setOnClickListener(null)
        binding.helperBoxIcon.visibility = View.GONE
    }

    viewModel.isReadyToSend = false
    hideLoading()
}
