package app.rating.questions

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.FontStyles
import app.theme.ThemeColors

object RatingLambdas {

    /**
     * Built once as a shared composable lambda, so every footer reuses the same
     * back-button content.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
                // The label is resolved through the composer, so it follows the current resource
                // configuration.
                val s = stringResource(com.app.tgtg.R.string.order_rating_back)
                Text(
                    s, style = FontStyles.buttonTextStyle.copy(color = ThemeColors.buttonColor)
                )
    }
}
