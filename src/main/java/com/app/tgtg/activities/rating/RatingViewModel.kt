/*
 * Holds the state of the order-rating flow and sends the answers to the order repository. The
 * order and the starting star rating come from the SavedStateHandle. Every change to ratingState
 * passes through RatingFlow and buildRatingOptions to give ratingEvents, the list of feedback
 * items to show. submitRating reads ratingState, rating, ratingValue and thirdAnswer, so those
 * should be filled in before it is called. Each pair such as selectedReasonState and
 * selectedReason shares one MutableStateFlow instance.
 */
package com.app.tgtg.activities.rating

import app.analytics.EventTrackingManager
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.app.tgtg.model.remote.Order
import app.ui.util.FeatureExperiments
import app.ui.util.FeatureExperiment
import app.feedback.FeedbackReason
import app.feedback.model.ReasonOption
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.Rating
import com.app.tgtg.model.remote.order.request.WouldBuyAgainRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import app.obnedor.gateway.OrderRepository

class RatingViewModel(
  val savedStateHandle: SavedStateHandle, val orderRepository: OrderRepository, val configStore: FeatureExperiments, val analyticsTracker: EventTrackingManager
) :
  ViewModel() {

  /**
   * Read from the "order" key on every access; when it is null, submitRating sends nothing.
   */
  val order: Order?
    get() = savedStateHandle["order"]

  val ratingState: MutableStateFlow<Int>
  val ratingUpdates: StateFlow<Int>
  /**
   * The fixed yes/no questions; buildRatingOptions puts them before or after the items that depend
   * on the rating.
   */
  val ratingOptions = listOf(FeedbackReason.SHOPPED_BEFORE, FeedbackReason.BOUGHT_ANYTHING_ELSE, FeedbackReason.BUY_AGAIN)
  val ratingEvents: StateFlow<List<FeedbackReason>>

  val eventChannel = MutableSharedFlow<Any>()
  val eventFlow: SharedFlow<Any> = eventChannel.asSharedFlow()

  val selectedReasonState: MutableStateFlow<List<ReasonOption>>
  val commentState: MutableStateFlow<Any?>

  val problemState: MutableStateFlow<Any?>

  val photoState: MutableStateFlow<Any?>

  val submittedState: MutableStateFlow<Any?>

  val feedbackState: MutableStateFlow<String>
  /**
   * Assigned the same instance as selectedReasonState in init, so a write through either name is
   * seen through both; the same holds for the other pairs below.
   */
  val selectedReason: MutableStateFlow<List<ReasonOption>>
  val comment: MutableStateFlow<Any?>

  val problem: MutableStateFlow<Any?>
  val photo: MutableStateFlow<Any?>
  val feedback: MutableStateFlow<String>
  val submitted: MutableStateFlow<Any?>

  var isSubmitted: Boolean? = null
  var isPending: Boolean? = null
  var isValid: Boolean? = null

  /** Score given to the bag's content (null until answered). */
  val rating = MutableStateFlow<Int?>(null)

  /** Score given to the collection (null until answered). */
  val ratingValue = MutableStateFlow<Int?>(null)

  /** What was wrong with the bag, and with the collection. */
  val primaryReason = MutableStateFlow<ReasonOption?>(null)
  val secondaryReason = MutableStateFlow<ReasonOption?>(null)

  /** Yes/no answers: shopped there before, bought anything else, would buy again. */
  var firstAnswer: Boolean? = null
  var secondAnswer: Boolean? = null
  var thirdAnswer: Boolean? = null

  /**
   * Sends the stars (overall), the bag and collection scores and, when answered, "would buy
   * again" for the order.
   */
  suspend fun submitRating() {
    // With no order or no order id, the method returns before any request is made.
    val orderId = order?.orderId ?: return
    val item = OrderRatingItem(
      overallRating = Rating(ratingState.value),
      foodQualityRating = rating.value?.let { Rating(it) },
      serviceRating = ratingValue.value?.let { Rating(it) },
    )
    orderRepository.rateOrder(orderId, item)
    // Runs only after rateOrder returns and only if the third question was answered; if rateOrder
    // throws, this request is never made.
    thirdAnswer?.let { orderRepository.markWouldBuyAgain(orderId, WouldBuyAgainRequest(it)) }
  }

  init {
    // Falls back to 0 when the saved state has no "rating".
    val rating: Int = savedStateHandle["rating"] ?: 0
    ratingState = MutableStateFlow(rating)
    ratingUpdates = ratingState.asStateFlow()
    // The initial value is computed right away from the starting rating, so ratingEvents.value is
    // valid before anyone collects. WhileSubscribed collects ratingState only while ratingEvents
    // has subscribers.
    ratingEvents = RatingFlow(ratingState, this)
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), buildRatingOptions(rating))

    selectedReasonState = MutableStateFlow(emptyList<ReasonOption>())
    selectedReason = selectedReasonState
    commentState = MutableStateFlow(null)
    comment = commentState
    problemState = MutableStateFlow(null)
    problem = problemState
    photoState = MutableStateFlow(null)
    photo = photoState
    submittedState = MutableStateFlow(null)
    submitted = submittedState
    feedbackState = MutableStateFlow("")
    feedback = feedbackState
  }

  // Maps every emitted rating to the feedback reasons shown for it.
  private class RatingFlow(private val flow: Flow<Int>, private val viewModel: RatingViewModel) :
    Flow<List<FeedbackReason>> {
    override suspend fun collect(collector: FlowCollector<List<FeedbackReason>>) {
      // Each collection wraps its own collector, so every subscriber of the upstream gets lists
      // built from the ratings it receives.
      flow.collect(RatingFlowCollector(collector, viewModel))
    }

    private class RatingFlowCollector(
      private val collector: FlowCollector<List<FeedbackReason>>, private val viewModel: RatingViewModel
    ) :
      FlowCollector<Int> {
      override suspend fun emit(value: Int) {
        // The list is rebuilt for each emitted rating; ratingState is a StateFlow, so setting the
        // same value again emits nothing.
        collector.emit(viewModel.buildRatingOptions(value))
      }
    }
  }

  fun buildRatingOptions(rating: Int): java.util.ArrayList<FeedbackReason> {
    // Only ratings above 3 count as positive. A rating of 4 gives [EXPERIENCE], while a rating of
    // 3 gives the four bag and collection items.
    val bottomItems = if (rating > 3) {
      listOf(FeedbackReason.EXPERIENCE)
    } else {
      listOf(
        FeedbackReason.BAG_CONTENT,
        FeedbackReason.WHAT_WRONG_BAG,
        FeedbackReason.COLLECTION,
        FeedbackReason.WHAT_WRONG_COLLECTION,
      )
    }
    // True only when the variant exists and contains "footfall_last" in any letter case; a null
    // variant gives false.
    val shouldShowComfortingMessage =
      configStore.getExperimentVariant(FeatureExperiment.RATING_QUESTIONS_ORDER)?.contains("footfall_last", true) == true

    // Example: a rating of 2 with no matching variant gives 7 items, SHOPPED_BEFORE,
    // BOUGHT_ANYTHING_ELSE, BUY_AGAIN, BAG_CONTENT, WHAT_WRONG_BAG, COLLECTION,
    // WHAT_WRONG_COLLECTION. With a matching variant, the four bag and collection items come
    // first.
    return if (shouldShowComfortingMessage) {
      ArrayList(bottomItems + this.ratingOptions)
    } else {
      ArrayList(this.ratingOptions + bottomItems)
    }
  }
}
