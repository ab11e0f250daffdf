/*
 * Lays out a No button followed by a Yes button in one row, each calling its own callback, with
 * labels taken from FeedbackButtons and the same shape and colors for both.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors

@Composable
fun YesNoButtons(
    modifier: Modifier = Modifier,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit,
) {
    // The caller's modifier applies only to the row; the buttons size themselves.
    Row(modifier = modifier) {
        // Each button is 40 dp tall, and wrapContentWidth lets its width follow the content.
        Button(
            onClick = { onNoClick() },
            modifier = Modifier
                .height(40.dp)
                .wrapContentWidth()
                .padding(end = 4.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(ThemeColors.buttonColor, ThemeColors.buttonColor),
            content = FeedbackButtons.noButtonContent,
        )
        // The 4 dp end padding on No and the 4 dp start padding on Yes add up to an 8 dp gap
        // between the buttons, with Yes on the right.
        Button(
            onClick = { onYesClick() },
            modifier = Modifier
                .height(40.dp)
                .wrapContentWidth()
                .padding(start = 4.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(ThemeColors.buttonColor, ThemeColors.buttonColor),
            content = FeedbackButtons.yesButtonContent,
        )
    }
}
