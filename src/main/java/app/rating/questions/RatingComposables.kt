/*
 * Draws a full-width rating banner with a close icon, a smiley, the place name, rating stars and a
 * hint below them. RatingSection keeps no rating state of its own. The current rating comes in as
 * a parameter, and star taps go out through updateRating. The stars and smiley change only after
 * the caller recomposes with the new value. RatingSmiley picks its image from the same rating, so
 * both widgets always show the same value.
 */
package app.rating.questions

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feedback.ui.RatingStars
import app.theme.TextStyles
import app.theme.ThemeColors
import com.app.tgtg.R

@Composable
fun RatingSection(place: String, rating: Int, updateRating: (Int) -> Unit, onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .background(ThemeColors.warning)
            .fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.system_icon_close_neutral_80),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                // clickable without a ripple indication
                .composed {
                    // The remember call inside composed keeps one interaction source for this
                    // modifier across recompositions. The click runs onClose through the wrapper.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = CallbackInvoker(onClose)
                    )
                }
                .align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(ThemeColors.surface)
        )

        Column(
            modifier = Modifier.padding(top = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The smiley and the stars read the same rating value.
            RatingSmiley(rating = rating)

            Text(
                text = place,
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                style = TextStyles.titleLarge.copy(textAlign = TextAlign.Center)
            )

            RatingStars(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally),
                rating = rating,
                onRatingChange = { updateRating(it) },
            )

            Text(
                text = stringResource(id = R.string.order_rating_tap_to_change),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 40.dp),
                style = TextStyles.labelSmall.copy(textAlign = TextAlign.Center)
            )
        }
    }
}

@Composable
fun RatingSmiley(modifier: Modifier = Modifier, rating: Int) {
    Image(
        painter = painterResource(
            id = if (rating > 2)
                R.drawable.ic_rating_smiley_happy
            else
                R.drawable.ic_rating_smiley_sad
        ),
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.Center
    )
}
