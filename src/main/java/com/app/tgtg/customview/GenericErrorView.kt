package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiError
import com.app.tgtg.R

/**
 * Error state shown in place of a list or screen content when loading fails.
 */
class GenericErrorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val messageView: TextView
    private val actionButton: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.generic_error_view, this, true)
        messageView = findViewById<TextView>(R.id.errorMessage)!!
        actionButton = findViewById<Button>(R.id.errorAction)!!
    }

    /** Shows the message for the error and, where the error offers one, its action. */
    fun showError(error: ApiError) {
        var action: ((View) -> Unit)? = null
        var actionText = R.string.generic_error_view_retry
        val message = when (error) {
            is ApiError.NoConnectionError -> R.string.generic_error_view_no_connection
            is ApiError.NoLocationResultsState -> R.string.generic_error_view_no_location
            is ApiError.EmptyState -> R.string.generic_error_view_empty
            is ApiError.NoFilterResultsState -> {
                action = { error.onClearFilterClick() }
                actionText = R.string.generic_error_view_clear_filters
                R.string.generic_error_view_no_filter_results
            }
            is ApiError.Retry -> { action = { error.onRetryClick() }; R.string.generic_error_view_generic }
            is ApiError.RetryError -> { action = { error.onRetryClick() }; R.string.generic_error_view_generic }
            is ApiError.Generic -> { action = { error.onRetryClick() }; R.string.generic_error_view_generic }
            is ApiError.LoadingState -> { action = { error.onRetryClick() }; R.string.generic_error_view_generic }
            is ApiError.FiltersApplied -> { action = { error.onRetryClick() }; R.string.generic_error_view_no_filter_results }
            is ApiError.SearchApplied -> { action = { error.onRetryClick() }; R.string.generic_error_view_no_search_results }
            else -> R.string.generic_error_view_generic
        }
        messageView.setText(message)
        if (action != null) {
            val onClick = action
            actionButton.setText(actionText)
            actionButton.setOnClickListener { onClick(it) }
            actionButton.visibility = View.VISIBLE
        } else {
            actionButton.setOnClickListener(null)
            actionButton.visibility = View.GONE
        }
    }
}
