/*
 * Draws a centred row of round numbered buttons for choosing a rating from 1 to 5. RatingStars
 * builds each RatingItem with its value and whether that value equals the current rating. A tap
 * reports the value back through onRatingClick, so the caller holds the rating state. RatingItem
 * animates its colours whenever its selection flag changes.
 */
package app.feedback.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.theme.TextStyles
import app.theme.ThemeColors

@Composable 
fun RatingStars(
    modifier : Modifier, 
    rating : Int?, 
    onRatingClick : (Int) -> Unit
) 
{
    Row(modifier.fillMaxWidth(), Arrangement.Center) {
        // index runs from 0 to 4, so the values are 1 to 5; a null rating, or one outside that
        // range, leaves every item unselected.
        repeat(5) { index : Int -> 
            val value = index + 1 
            val selected = value == rating 
            RatingItem(value, selected) { 
                onRatingClick(value)
            }
        }
    }
}

@Composable
fun RatingItem(value: Int, selected: Boolean, onClick : () -> Unit) {
    val borderColor = ThemeColors.surface
    // When an item is selected it gets a surface-coloured fill with white text, and when it is not
    // it gets a white fill with surface-coloured text; both colours animate between these states.
    val fillColor by animateColorAsState(
        if (selected) ThemeColors.surface else ThemeColors.white
    )
    val textColor by animateColorAsState(
        if (selected) ThemeColors.white else ThemeColors.surface
    )
    Button(
        onClick = { onClick() },
        modifier = Modifier 
            .size(40.dp)
            .requiredWidth(40.dp),
        shape = CircleShape, 
        border = BorderStroke(1.dp, borderColor),
        // background and content both follow the animated fill colour
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fillColor,
            contentColor = fillColor
        )
    ) {
        // The label's style sets textColor itself, so the number contrasts with the fill rather
        // than taking the button's content colour.
        Text(
            text = value.toString(),
            style = TextStyles.titleLarge.copy(
                color = textColor,
                textAlign = TextAlign.Center
            )
        )
    }
}
