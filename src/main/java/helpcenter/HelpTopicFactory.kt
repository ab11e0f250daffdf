/*
 * Assembles the help centre's topics. Each create method pairs a topic title and id with a fixed
 * list of question states and the order it is given, which may be null. Every question state comes
 * from question(), so each question carries the same contact button and shows it only when the
 * stored user has an id at the time the topic is built.
 */
package helpcenter

import app.event2.UserRepository
import app.helpdesk.HelpCenterState
import app.helpdesk.HelpCenterTopic
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order

/**
 * Builds the help centre's topics (order, delivery, payment) with their questions and answers. A
 * question's button opens the contact form (action 1) when the user may still need help.
 */
class HelpTopicFactory(private val userRepository: UserRepository) {

    /**
     * Three questions, in this display order; each tracking value names its question.
     */
    fun createOrderTopic(order: Order?): HelpCenterTopic = HelpCenterTopic(
        R.string.helpcenter_topic_order,
        TOPIC_ORDER,
        arrayListOf(
            question(R.string.helpcenter_order_collect_question, R.string.helpcenter_order_collect_answer, "order_collect"),
            question(R.string.helpcenter_order_cancel_question, R.string.helpcenter_order_cancel_answer, "order_cancel"),
            question(R.string.helpcenter_order_missed_question, R.string.helpcenter_order_missed_answer, "order_missed"),
        ),
        order
    )

    fun createDeliveryTopic(order: Order?): HelpCenterTopic = HelpCenterTopic(
        R.string.helpcenter_topic_delivery,
        TOPIC_DELIVERY,
        arrayListOf(
            question(R.string.helpcenter_delivery_when_question, R.string.helpcenter_delivery_when_answer, "delivery_when"),
            question(R.string.helpcenter_delivery_damaged_question, R.string.helpcenter_delivery_damaged_answer, "delivery_damaged"),
        ),
        order
    )

    fun createPaymentTopic(order: Order?): HelpCenterTopic = HelpCenterTopic(
        R.string.helpcenter_topic_payment,
        TOPIC_PAYMENT,
        arrayListOf(
            question(R.string.helpcenter_payment_refund_question, R.string.helpcenter_payment_refund_answer, "payment_refund"),
            question(R.string.helpcenter_payment_methods_question, R.string.helpcenter_payment_methods_answer, "payment_methods"),
        ),
        order
    )

    /**
     * The question text also serves as the title. The user data is read on each call, so a topic
     * built while signed out keeps its button hidden until it is built again.
     */
    private fun question(question: Int, answer: Int, tracking: String) = HelpCenterState(
        questionTxt = question,
        answerTxt = answer,
        titleTxt = question,
        btnTxt = R.string.helpcenter_contact_us_button,
        shouldShowBtn = userRepository.getUserData().userId != null,
        btnAction = ACTION_CONTACT_US,
        trackingValue = tracking,
    )

    /**
     * Topic ids and the button action go to different fields, so ACTION_CONTACT_US sharing the
     * value 3 with TOPIC_PAYMENT does not clash.
     */
    companion object {
        const val TOPIC_ORDER = 1
        const val TOPIC_DELIVERY = 2
        const val TOPIC_PAYMENT = 3

        const val ACTION_CONTACT_US = 3
    }
}
