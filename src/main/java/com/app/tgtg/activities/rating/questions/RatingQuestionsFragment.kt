/*
 * Hosts the rating questionnaire as Compose content inside a fragment that shares the activity's
 * RatingViewModel, so every answer lands in state the rest of the rating flow also reads.
 * QuestionsScreen collects the question list and star rating and drives a pager whose pages are
 * drawn by QuestionPage. RatingQuestionsContent is built with the fragment and the next-page
 * launcher and is invoked for each page; renderQuestion passes a page to showPage, which runs
 * pageContent. Answers go to small action or handler objects given the fragment and, where the
 * page should advance, the next callback. finishWithRating sets the activity result and submits at
 * most once.
 */
package com.app.tgtg.activities.rating.questions

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.feedback.FeedbackReason
import app.feedback.RatingExperience
import app.feedback.model.ReasonOption
import app.feedback.showRatingQuestion
import app.feedback.showReasons
import app.feedback.showYesNoQuestion
import app.rating.questions.CommentTextHandler
import app.rating.questions.FlagWFalseAction
import app.rating.questions.FlagWTrueAction
import app.rating.questions.FlagXFalseAction
import app.rating.questions.FlagXTrueAction
import app.rating.questions.FlagYTrueAction
import app.rating.questions.PrimaryReasonHandler
import app.rating.questions.RatingFooter
import app.rating.questions.RatingResetAction
import app.rating.questions.RatingSection
import app.rating.questions.RatingSelectedHandler
import app.rating.questions.RatingValueChangedHandler
import app.rating.questions.ReasonToggleHandler
import app.rating.questions.SecondaryReasonHandler
import app.theme.ThemeColors
import app.ui.util.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.rating.RatingViewModel
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch

/**
 * The rating questionnaire: the star header, then one pager page per [FeedbackReason] of the
 * current star rating (yes/no questions, reasons, a bag and a collection score, the experience
 * comment) and the paging footer. The last "next" submits and moves to the thanks screen.
 */
class RatingQuestionsFragment : Fragment() {

    /**
     * Scoped to the activity, so this questionnaire and the other rating screens read and write
     * the same answers and rating.
     */
    val viewModel: RatingViewModel by activityViewModels()

    /**
     * The whole screen is Compose; the returned ComposeView has no XML layout behind it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent { QuestionsScreen() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the activity window colour to neutral_10 each time this view is created.
        ViewUtils.setWindowColor(requireActivity().window, requireActivity(), R.color.neutral_10)
    }

    /**
     * Recomposes whenever ratingEvents or ratingUpdates emits, because both are collected as
     * Compose state.
     */
    @Composable
    private fun QuestionsScreen() {
        val questions by viewModel.ratingEvents.collectAsState()
        val rating by viewModel.ratingUpdates.collectAsState()
        // The page count is a lambda the pager reads, so a changed question list changes the
        // number of pages without a new state; an empty list gives no pages.
        val pagerState = rememberPagerState(pageCount = { questions.size })
        val scope = rememberCoroutineScope()
        // Both launchers get the composition's coroutine scope, which is cancelled when this
        // screen leaves composition, so any paging they start stops with it.
        val nextPage = NextPageLauncher(scope, pagerState, this)
        val previousPage = PreviousPageLauncher(pagerState, scope)
        val content = RatingQuestionsContent(this, nextPage)
        Column(
            Modifier
                .fillMaxSize()
                .background(ThemeColors.background)
        ) {
            // Changing the stars in the header writes ratingState directly; the store name falls
            // back to an empty string when the order or its name is null.
            RatingSection(
                place = viewModel.order?.storeName.orEmpty(),
                rating = rating,
                updateRating = { viewModel.ratingState.value = it },
                onClose = CloseRatingAction(this@RatingQuestionsFragment),
            )
            // Swiping is off, so pages only change through the footer buttons and through answer
            // callbacks that call next.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                userScrollEnabled = false,
            ) { page ->
                @Suppress("UNCHECKED_CAST")
                (content as @Composable (Int) -> Unit)(page)
            }
            // Back goes through CallbackForwarder and next through CallbackAction, wrapping the
            // same next-page launcher that the page content receives.
            PageFooter(pagerState, questions.size, CallbackForwarder(previousPage), CallbackAction(nextPage))
        }
    }

    @Composable
    private fun PageFooter(pagerState: PagerState, pageCount: Int, onBack: () -> Unit, onNext: () -> Unit) {
        // The footer gets a one-based position: on the first of three pages, pageIndex is 1 and
        // pageCount is 3.
        RatingFooter(
            modifier = Modifier.padding(16.dp),
            pageIndex = pagerState.currentPage + 1,
            pageCount = pageCount,
            onBack = onBack,
            onNext = onNext,
        )
    }

    /**
     * Page body for [index] in lowered form (called with the composer by [RatingQuestionsContent]).
     */
    fun renderQuestion(index: Int, nextPage: NextPageLauncher, composer: Composer, changed: Int) {
        // Forwards to the companion's showPage with this fragment, so the page body is always read
        // from this instance's pageContent.
        showPage(this, index, nextPage, composer, changed)
    }

    /**
     * Held as a composable lambda value; showPage casts it to ComposableLambda and invokes it with
     * an explicit composer.
     */
    internal val pageContent: @Composable (Int, () -> Unit) -> Unit = { index, next -> QuestionPage(index, next) }

    @Composable
    private fun QuestionPage(index: Int, next: () -> Unit) {
        // Collected again here rather than passed in, so each page reads the current list itself.
        val questions by viewModel.ratingEvents.collectAsState()
        // An index beyond the current list, for example after the list shrank, draws an empty page
        // instead of throwing.
        val reason = questions.getOrNull(index) ?: return
        Box(
            Modifier
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // Each reason maps to exactly one question body; the yes/no and score pages hand next
            // to their handlers, so answering can move the pager on.
            when (reason) {
                FeedbackReason.SHOPPED_BEFORE -> showYesNoQuestion(
                    stringResource(R.string.order_rating_question_shopped_before),
                    FlagWTrueAction(this@RatingQuestionsFragment, next),
                    FlagWFalseAction(this@RatingQuestionsFragment, next),
                )
                FeedbackReason.BOUGHT_ANYTHING_ELSE -> showYesNoQuestion(
                    stringResource(R.string.order_rating_question_bought_anything_else),
                    FlagXTrueAction(this@RatingQuestionsFragment, next),
                    FlagXFalseAction(this@RatingQuestionsFragment, next),
                )
                FeedbackReason.BUY_AGAIN -> showYesNoQuestion(
                    stringResource(R.string.order_rating_question_buy_again),
                    FlagYTrueAction(this@RatingQuestionsFragment, next),
                    {
                        // The answer is stored before next() runs, so it is already in the view
                        // model when the following page or the submission reads it.
                        viewModel.thirdAnswer = false
                        next()
                    },
                )
                FeedbackReason.BAG_CONTENT -> {
                    // The bag score is read from viewModel.rating; a selection goes to
                    // RatingSelectedHandler, which is given a RatingResetAction that wraps next.
                    val bagRating by viewModel.rating.collectAsState()
                    showRatingQuestion(
                        stringResource(R.string.order_rating_question_bag_content),
                        bagRating,
                        RatingSelectedHandler(this@RatingQuestionsFragment, RatingResetAction(this@RatingQuestionsFragment, next)),
                    )
                }
                FeedbackReason.WHAT_WRONG_BAG -> {
                    // The current choice is read from primaryReason, the same value
                    // finishWithRating compares with the first entry of bagReasons.
                    val selected by viewModel.primaryReason.collectAsState()
                    showReasons(bagReasons, selected, PrimaryReasonHandler(this@RatingQuestionsFragment, next))
                }
                FeedbackReason.COLLECTION -> {
                    // The collection score is kept apart from the bag score, in ratingValue, and
                    // its changes go through RatingValueChangedHandler.
                    val collectionRating by viewModel.ratingValue.collectAsState()
                    showRatingQuestion(
                        stringResource(R.string.order_rating_question_collection),
                        collectionRating,
                        RatingValueChangedHandler(this@RatingQuestionsFragment, RatingResetAction(this@RatingQuestionsFragment, next)),
                    )
                }
                FeedbackReason.WHAT_WRONG_COLLECTION -> {
                    // Same layout as the bag reasons, but with collectionReasons, and the choice
                    // is held in secondaryReason instead of primaryReason.
                    val selected by viewModel.secondaryReason.collectAsState()
                    showReasons(collectionReasons, selected, SecondaryReasonHandler(this@RatingQuestionsFragment, next))
                }
                FeedbackReason.EXPERIENCE -> {
                    val selected by viewModel.selectedReasonState.collectAsState()
                    // The comment may hold something other than a String; anything else, or null,
                    // shows an empty text field.
                    val comment by viewModel.comment.collectAsState()
                    // This page gets no next callback: toggling reasons and editing text only
                    // update the view model, and leaving the page is up to the footer.
                    RatingExperience(
                        selectedReasons = selected,
                        feedbackText = comment as? String ?: "",
                        onReasonClick = ReasonToggleHandler(this@RatingQuestionsFragment),
                        onTextChanged = CommentTextHandler(this@RatingQuestionsFragment),
                    )
                }
            }
        }
    }

    /**
     * Ends the questionnaire. A finished one is sent to the backend and its result (order id,
     * stars, "food not fresh") goes back to the order screen; a closed one returns no result.
     */
    fun finishWithRating(completed: Boolean) {
        // requireActivity throws if the fragment is no longer attached, so this must be called
        // while it is.
        val activity = requireActivity()
        // Closing without finishing reports RESULT_CANCELED and sends nothing.
        if (!completed) {
            activity.setResult(Activity.RESULT_CANCELED)
            return
        }
        // isSubmitted may be null, and anything but true counts as not yet sent. Because it is set
        // before the launch, a second call such as a repeated tap does not submit again.
        if (viewModel.isSubmitted != true) {
            viewModel.isSubmitted = true
            viewModel.viewModelScopeLaunchSubmit()
        }
        // The result is set even when an earlier call already submitted, so each completed call
        // refreshes the extras with the current values.
        activity.setResult(
            128,
            Intent().apply {
                putExtra("orderId", viewModel.order?.orderId)
                // This is the star value from the header's ratingState, not the bag or collection
                // score.
                putExtra("ORDER_RATING", viewModel.ratingState.value)
                // Identity check: true only when primaryReason holds the very ReasonOption
                // instance at bagReasons[0]; with no bag reason chosen it is false.
                putExtra("FOOD_NOT_FRESH", viewModel.primaryReason.value === bagReasons[0])
            }
        )
    }

    private fun RatingViewModel.viewModelScopeLaunchSubmit() {
        // NonCancellable replaces the lifecycle job in this coroutine's context, so the submission
        // keeps running after the fragment's lifecycle ends, for example once the activity
        // finishes.
        lifecycleScope.launch(NonCancellable) { submitRating() }
    }

    /**
     * The reason lists are shared by every instance; the FOOD_NOT_FRESH flag depends on the
     * food-not-fresh option staying first in bagReasons.
     */
    companion object {
        /**
         * Page [index] in lowered form, with the composer; [RatingFooterLambda] restarts it.
         */
        @JvmStatic
        fun showPage(fragment: RatingQuestionsFragment, index: Int, next: () -> Unit, composer: Composer, changed: Int) {
            // A composable lambda is one object for every arity: Kotlin's cast to a 4-argument function type
            // checks its arity (2), so it is called through the composable lambda's own 4-argument invoke.
            (fragment.pageContent as androidx.compose.runtime.internal.ComposableLambda).invoke(index, next, composer, changed)
        }

        /** Reasons offered when something was wrong with the bag. */
        val bagReasons = listOf(
            ReasonOption(R.string.order_rating_reason_food_not_fresh),
            ReasonOption(R.string.order_rating_reason_too_little_food),
            ReasonOption(R.string.order_rating_reason_not_as_described),
            ReasonOption(R.string.order_rating_reason_other),
        )

        /** Reasons offered when something was wrong with the collection. */
        val collectionReasons = listOf(
            ReasonOption(R.string.order_rating_reason_store_closed),
            ReasonOption(R.string.order_rating_reason_long_wait),
            ReasonOption(R.string.order_rating_reason_unfriendly_staff),
            ReasonOption(R.string.order_rating_reason_other),
        )
    }
}
