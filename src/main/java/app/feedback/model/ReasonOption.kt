package app.feedback.model

import androidx.annotation.StringRes

/**
 * One reason a user can pick when rating an order: the chip text and the longer text the reason
 * lists show (the chip text where there is no longer one).
 */
class ReasonOption(@StringRes val textRes: Int, @StringRes val description: Int = textRes)
