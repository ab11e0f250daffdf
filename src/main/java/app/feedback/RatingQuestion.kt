/*
 * Renders a centred question headline above a rating row and holds no state of its own. The caller
 * supplies the current rating and receives each click through onRatingClick, so the shown value
 * changes only when the caller passes a new rating back in.
 */
package app.feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.feedback.ui.RatingStars
import app.theme.TextStyles.headlineLarge

@Composable
fun showRatingQuestion(
    question: String,
    rating: Int?,
    onRatingClick: (Int) -> Unit
) {
    // Center arrangement only has an effect if the parent gives this column more height than its
    // content needs.
    Column(
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = question,
            style = headlineLarge.copy(textAlign = TextAlign.Center),
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 92.dp,
                    end = 32.dp,
                )
                .align(Alignment.CenterHorizontally)
        )
        RatingStars(
            modifier = Modifier.padding(horizontal = 64.dp, vertical = 24.dp),
            rating = rating,
            onRatingClick = { onRatingClick(it) }
        )
    }
}
