package app.rating.thanks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.TextStyles
import com.app.tgtg.R

/**
 * Holds the composable content for the rating-thanks button, whose label is the "see impact"
 * order-rating string.
 */
object ThanksComposables {

    @JvmField
    val buttonContent: @Composable RowScope.() -> Unit = {
            // Every argument apart from the text and its style is left at its default.
            Text(
                stringResource(R.string.order_rating_see_impact),
                style = TextStyles.bodyMedium.copy(textAlign = TextAlign.Center)
            )
    }

}
