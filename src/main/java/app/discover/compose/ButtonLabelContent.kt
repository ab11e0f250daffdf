/*
 * Supplies button-row content that shows the string resource given at construction as centred text
 * in the large label style.
 */
package app.discover.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles

class ButtonLabelContent(private val labelRes: Int, unused: Int) {
    val content: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(labelRes),
            textAlign = TextAlign.Center,
            style = TextStyles.labelLarge
        )
    }
}
