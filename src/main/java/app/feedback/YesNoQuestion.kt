/*
 * Renders a centred question headline above yes and no buttons in a full-width column, passing
 * both callbacks straight to YesNoButtons. It holds no state, so the caller decides entirely what
 * a tap does.
 */
package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.feedback.ui.YesNoButtons
import app.theme.TextStyles.headlineLarge

@Composable
fun showYesNoQuestion(
    question: String,
    onYesClick: () -> Unit,
    onNoClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Uses the same 32dp sides and 92dp top as the rating question, so both question screens
        // place their headline alike.
        Text(
            text = question,
            style = headlineLarge.copy(textAlign = TextAlign.Center),
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 92.dp,
                    end = 32.dp
                )
                .align(Alignment.CenterHorizontally)
        )
        YesNoButtons(
            modifier = Modifier
                .padding(
                    start = 32.dp,
                    top = 40.dp,
                    end = 32.dp
                ),
            onYesClick = onYesClick,
            onNoClick = onNoClick,
        )
    }
}
