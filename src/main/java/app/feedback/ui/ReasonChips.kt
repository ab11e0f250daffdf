/*
 * Draws a wrapping row of toggleable reason chips for feedback. ReasonsFlowRow picks the display
 * order and gives ReasonChip three things for each reason: its resolved text, whether it is in
 * selectedReasons, and a click callback. ReasonChip then animates its colours between the selected
 * and unselected look. The row holds no selection state of its own, so the caller owns
 * selectedReasons and must update it in onReasonClick for a chip to change.
 */
package app.feedback.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feedback.model.ReasonOption
import app.theme.FontStyles
import app.theme.ThemeColors

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun ReasonsFlowRow(
    modifier: Modifier = Modifier,
    reasons: List<ReasonOption>,
    selectedReasons: List<ReasonOption>,
    keepOrder: Boolean,
    onReasonClick: (ReasonOption) -> Unit
) {
    FlowRow(modifier = modifier.fillMaxWidth()) {
        // Unless the original order is kept, selected reasons are moved behind the unselected ones
        val displayedReasons = if (keepOrder) {
            reasons
        } else {
            // Both filters keep the order of reasons, so with reasons A, B, C and only A selected
            // the chips read B, C, A; membership uses equals on ReasonOption.
            val selectedSorted = reasons.filter { it in selectedReasons }
            val unselected = reasons.filter { it !in selectedReasons }
            unselected + selectedSorted
        }
        displayedReasons.forEach { reason ->
            ReasonChip(
                text = stringResource(reason.textRes),
                selected = reason in selectedReasons,
                onClick = { onReasonClick(reason) }
            )
        }
    }
}

@Composable
internal fun ReasonChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // A selected chip swaps primary and onPrimary between background and text, and
    // animateColorAsState fades to the new colour instead of jumping.
    val backgroundColor by animateColorAsState(if (selected) ThemeColors.primary else ThemeColors.onPrimary)
    val textColor by animateColorAsState(if (selected) ThemeColors.onPrimary else ThemeColors.primary)

    Button(
        onClick = onClick,
        modifier = Modifier.padding(end = 8.dp, bottom = 8.dp).wrapContentSize(),
        shape = RoundedCornerShape(24),
        border = BorderStroke(1.dp, ThemeColors.primary),
        colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = backgroundColor)
    ) {
        // The text colour comes from textColor through the style, so the label follows the
        // animated colour.
        Text(
            text = text,
            style = FontStyles.smallBoldTextStyle.copy(color = textColor, textAlign = TextAlign.Center)
        )
    }
}
