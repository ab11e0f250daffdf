/*
 * Draws a five-star rating row where clicking a star reports its 1-based position through
 * onRatingChange. RatingStars keeps per-star state (a scale Animatable and an animated tint) plus
 * one shared click flag. It hands the scale modifier and color filter to RatingStar, which only
 * draws and forwards clicks. The bounce runs from a LaunchedEffect keyed on rating, so it plays
 * once the caller passes the new rating back in.
 */
package app.feedback.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import app.theme.ThemeColors
import com.app.tgtg.R

@Composable
fun RatingStar(
    modifier: Modifier = Modifier,
    selected: Boolean,
    colorFilter: ColorFilter,
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(id = if (selected) R.drawable.ic_rating_star_selected else R.drawable.ic_rating_star),
        contentDescription = null,
        modifier = modifier.composed {
            // Clickable with a null indication, so a tap shows no ripple; the interaction source
            // is remembered inside composed so it survives recomposition.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { onClick() },
            )
        },
        colorFilter = colorFilter,
    )
}

@Composable
fun RatingStars(
    modifier: Modifier = Modifier,
    rating: Int,
    onRatingChange: (Int) -> Unit = {},
) {
    // Stays false until the first star click, so a rating already set at first composition shows
    // no bounce; nothing here resets it, so later rating changes also animate.
    val simulateClicked = remember { mutableStateOf(false) }

    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        repeat(5) { index ->
            val selected = index < rating

            // Animate star when clicked
            val star = remember { Animatable(1f) }
            LaunchedEffect(rating) {
                if (simulateClicked.value) {
                    // The further right a star is, the more it grows and the later it starts:
                    // index 0 goes to 1.0 after 100 ms, so it does not visibly grow, while index 4
                    // reaches 1.4 after 140 ms. Every star runs this, but the scale is only
                    // applied to selected ones.
                    animateStar(star, 1f + (index * 0.1f), 100 + (index * 10))
                }
            }

            // Star color and its color filter
            val starBackgroundColor by animateColorAsState(
                targetValue = when {
                    // Ratings of 1 or 2 tint the selected stars with the error color; ratings of 3
                    // and up use surfaceVariant, and unselected stars always use info.
                    selected && rating <= 2 -> ThemeColors.error
                    selected -> ThemeColors.surfaceVariant
                    else -> ThemeColors.info
                },
            )
            // SRC_IN keeps the drawable's shape and replaces its color with the tint;
            // BlendModeColorFilter needs API 29 (Q), so older devices use the PorterDuff
            // equivalent.
            val colorFilter = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter(starBackgroundColor.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(starBackgroundColor.toArgb(), PorterDuff.Mode.SRC_IN)
            }).asComposeColorFilter()

            // Selectable star icon
            RatingStar(
                modifier = if (selected) star.value.run {
                    // At rest the scale is exactly 1f, so no graphics layer is added.
                    if (this == 1f) {
                        Modifier
                    } else {
                        Modifier.graphicsLayer(
                            scaleX = this,
                            scaleY = this,
                        )
                    }
                } else {
                    Modifier
                },
                selected = selected,
                colorFilter = colorFilter,
                onClick = {
                    simulateClicked.value = true
                    onRatingChange(index + 1)
                },
            )
        }
    }
}

// Scales the star up to the target after the given delay, then back to its normal size
suspend fun animateStar(
    star: Animatable<Float, AnimationVector1D>,
    targetScale: Float,
    delayMillis: Int,
) {
    // Grows over 250 ms after the delay, then settles back to 1f in 100 ms.
    star.animateTo(targetScale, tween(durationMillis = 250, delayMillis = delayMillis))
    star.animateTo(1f, tween(durationMillis = 100))
}
