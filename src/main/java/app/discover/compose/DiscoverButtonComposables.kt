/*
 * Provides a shared composable button label for the discover screen, showing the "not live here"
 * button text centred in the large label style.
 */
package app.discover.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.tgtg.R
import app.theme.TextStyles

internal object DiscoverButtonComposables {
    /**
     * Because it is a val on an object, the lambda is created once and the same instance is reused
     * by every caller.
     */
    val cachedButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.discover_not_live_here_insta_button),
            textAlign = TextAlign.Center,
            style = TextStyles.labelLarge
        )
    }
}
