/*
 * Supplies the yes and no button contents for order rating feedback, each a centred small label
 * that reads a string resource and is meant to sit inside a button's row scope.
 */
package app.feedback.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import com.app.tgtg.R

internal object FeedbackButtons {
    val yesButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.order_rating_yes), style = TextStyles.labelSmall.copy(textAlign = TextAlign.Center)) }
    val noButtonContent: @Composable RowScope.() -> Unit = { Text(text = stringResource(R.string.order_rating_no), style = TextStyles.labelSmall.copy(textAlign = TextAlign.Center)) }
}
