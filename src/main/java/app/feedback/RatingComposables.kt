/*
 * Provides one shared composable lambda that renders a localized hint string in caption style;
 * RatingExperience passes it as its feedback field's placeholder.
 */
package app.feedback

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.TextStyles
import com.app.tgtg.R

object RatingComposables {

    // Placeholder shown in the empty feedback field
    val feedbackContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.order_rating_what_was_inside_hint),
            style = TextStyles.captionText
        )
    }
}
