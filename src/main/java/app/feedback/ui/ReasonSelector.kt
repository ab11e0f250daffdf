/*
 * Shows one selectable reason as a radio button followed by its label in a row. Tapping the row or
 * the radio button runs the same onClick. The selected flag comes from the caller, so this
 * composable keeps no selection state.
 */
package app.feedback.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp

import app.theme.TextStyles
import app.theme.ThemeColors

@Composable
fun ReasonChip(
    modifier: Modifier = Modifier,
    selected: Boolean,
    reason: String,
    onClick: () -> Unit
) {
    // whole row is clickable, without a ripple indication
    val compScope = modifier.composed {
        // remember keeps one interaction source across recompositions, and ClickInvoker only
        // forwards the tap to onClick.
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = ClickInvoker(action = onClick)
        )
    }
    Row(
        modifier = compScope
    ) {
        // Both states use the surface colour, so only the filled dot marks the selection.
        val colors = RadioButtonDefaults.colors(
            selectedColor = ThemeColors.surface,
            unselectedColor = ThemeColors.surface
        )
        RadioButton(
            selected = selected, 
            onClick = { onClick() }, 
            modifier = Modifier.size(24.dp),
            colors = colors
        )
        Text(
            text = reason,
            modifier = Modifier
                .padding(start = 4.dp, top = 3.dp),
            style = TextStyles.titleMedium
        )
    }
}
