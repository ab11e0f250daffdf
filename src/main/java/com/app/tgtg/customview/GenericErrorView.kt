package com.app.tgtg.customview

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiError
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity

/**
 * Error state shown in place of a list or screen content when loading fails.
 */
class GenericErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val messageText = TextView(context)
    private val actionButton = Button(context)

    /** The views an error animation plays in: the icon above the message, hidden until one is loaded. */
    class Views(@JvmField val icon: LottieAnimationView)

    val binding = Views(LottieAnimationView(context).apply { visibility = GONE })

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.gravity = Gravity.CENTER
        column.addView(binding.icon)
        messageText.gravity = Gravity.CENTER
        column.addView(messageText)
        column.addView(actionButton)
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
        })
    }

    /**
     * Shows the view with the state's message; states that carry an action get a button running
     * it.
     */
    fun showState(error: ApiError) = showError(error)

    fun showError(error: ApiError) {
        visibility = VISIBLE
        messageText.text = when (error) {
            is ApiError.NoConnectionError, is ApiError.ErrorState ->
                context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later)
            is ApiError.EmptyState -> context.getString(R.string.generic_error_view_no_location_chosen)
            // No usable location (none found, or at 0,0).
            is ApiError.LoadingState -> context.getString(R.string.generic_error_view_no_location)
            // Nothing for sale around the location, with no filter or search.
            is ApiError.NoLocationResultsState -> context.getString(R.string.generic_error_view_empty)
            is ApiError.NoFilterResultsState, is ApiError.FiltersApplied -> context.getString(R.string.generic_error_view_no_filter_results)
            is ApiError.SearchApplied -> context.getString(R.string.generic_error_view_no_search_results)
            else -> error.message ?: context.getString(R.string.generic_err_undefined_error)
        }
        val action: (() -> Unit)? = when (error) {
            is ApiError.LoadingState -> error.onRetryClick
            is ApiError.Retry -> error.onRetryClick
            is ApiError.RetryError -> error.onRetryClick
            is ApiError.Generic -> error.onRetryClick
            is ApiError.FiltersApplied -> error.onRetryClick
            is ApiError.SearchApplied -> error.onRetryClick
            is ApiError.NoFilterResultsState -> error.onClearFilterClick
            // No location chosen yet (the location card stays hidden until there is one): the picker chooses one.
            is ApiError.EmptyState -> { { context.startActivity(Intent(context, LocationPickerActivity::class.java)) } }
            else -> null
        }
        actionButton.text = context.getString(when (error) {
            is ApiError.EmptyState -> R.string.generic_error_view_choose_location
            is ApiError.NoFilterResultsState -> R.string.generic_error_view_clear_filters
            is ApiError.FiltersApplied -> R.string.generic_error_view_change_filters
            is ApiError.SearchApplied -> R.string.generic_error_view_clear_search
            else -> R.string.generic_error_view_retry
        })
        actionButton.visibility = if (action != null) VISIBLE else GONE
        actionButton.setOnClickListener { action?.invoke() }
    }
}
