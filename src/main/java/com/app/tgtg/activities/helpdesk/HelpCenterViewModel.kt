package com.app.tgtg.activities.helpdesk

import app.analytics.EventTrackingManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import support.ContactRequest
import app.events.Event
import app.helpdesk.HelpCenterState
import app.helpdesk.HelpCenterTopic
import helpcenter.HelpTopicFactory
import javax.inject.Inject
import app.event2.UserRepository

class HelpCenterViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository,
    val tracker: EventTrackingManager,
    private val helpContentRepository: HelpTopicFactory
) : ViewModel() {

    var helpCenterState: HelpCenterState? = null

    /**
     * Both values are read from SavedStateHandle on every access, so they survive process death.
     * They are null when the key is absent.
     */
    val order: Order?
        get() = savedStateHandle.get<Order>("ORDER")

    val selectedTopic: HelpCenterTopic?
        get() = savedStateHandle.get<HelpCenterTopic?>("helpcenter")

    private val topicEvents = MutableLiveData<Event<HelpTopic>>()
    val topicEventsView = topicEvents

    /**
     * The chosen topic is built from the current order and stored under "helpcenter". A recreated
     * activity then starts at the question screen. Only these three topics are stored. Any other
     * subtype is posted as an event without being saved.
     */
    fun selectTopic(topic: HelpTopic) {
        when (topic) {
            is HelpTopic.OrderTopic -> savedStateHandle["helpcenter"] = helpContentRepository.createOrderTopic(order)
            is HelpTopic.DeliveryTopic -> savedStateHandle["helpcenter"] = helpContentRepository.createDeliveryTopic(order)
            is HelpTopic.PaymentTopic -> savedStateHandle["helpcenter"] = helpContentRepository.createPaymentTopic(order)
            else -> {}
        }
        // postValue delivers on the main thread later, so the saved state above is already set
        // when observers react.
        topicEvents.postValue(Event(topic))
    }

    /**
     * This list is built once when the ViewModel is created, using the order present then. A later
     * change to "ORDER" does not refresh it.
     */
    val helpTopics = listOf(
        helpContentRepository.createOrderTopic(order),
        helpContentRepository.createDeliveryTopic(order),
        helpContentRepository.createPaymentTopic(order)
    )

    /** Opens the screen of a topic picked in a list: the same as [selectTopic]. */
    fun setTopic(topic: HelpTopic) = selectTopic(topic)

    /** The open topic, which carries the order the help centre was opened for. */
    fun orderDetails(): HelpCenterTopic? = selectedTopic

    /**
     * Maps an action code's ordinal (code - 1) to the answer buttons' cases: 1 allergy, 2 store
     * closed (urgent), 3 bad order, 4 delivery problem, 5 FAQ, 6 account, 7 missed collection
     * window, 8 store closed, 9 store suggestion, 10 legal, 11 careers, 12 education.
     */
    object SwitchMappings {
        @JvmField
        // Listed, not built with a lambda: the compiler emits an unverifiable initializer for the lambda here.
        val enumSwitchMapping1: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12)
    }

    sealed class HelpTopic {
        class QuestionAnswerTopic(
            val actionId: Int = R.id.action_questionFragment_to_answerFragment
        ) : HelpTopic()

        class SearchTopic(
            val query: String,
        ) : HelpTopic()

        class ArticleTopic(
            val article: ContactRequest
        ) : HelpTopic()

        object ContactTopic : HelpTopic()

        class CareerTopic(
            val title: String,
            val index: Int,
        ) : HelpTopic() {
            val category = "career"
        }

        object FaqTopic : HelpTopic()

        object SafetyTopic : HelpTopic()

        object AccountTopic : HelpTopic()

        class OrderTopic(
            val actionId: Int = R.id.action_topicFragment_to_questionFragment
        ) : HelpTopic()

        class DeliveryTopic(
            val actionId: Int = R.id.action_topicFragment_to_questionFragment
        ) : HelpTopic()

        class PaymentTopic(
            val actionId: Int = R.id.action_topicFragment_to_questionFragment
        ) : HelpTopic()
    }
}
