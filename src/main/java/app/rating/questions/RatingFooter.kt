/*
 * Draws the rating footer as a full-width Box with an optional back button on the left, a page
 * counter in the centre and a next or submit button on the right. It holds no state of its own
 * apart from remembered click lambdas. Both the counter and the right-hand label come from
 * pageIndex and pageCount.
 */
package app.rating.questions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import app.theme.FontStyles
import app.theme.TextStyles
import app.theme.ThemeColors

@Composable
fun RatingFooter(
    modifier: Modifier = Modifier,
    pageIndex: Int,
    pageCount: Int,
    onBack: () -> Unit = {},
    onNext: () -> Unit = {},
) {
    val onBack2 = onBack
    val onNext2 = onNext
    Box(modifier.fillMaxWidth()) {
        // Pages count from 1, so page 1 shows no back button and page 2 does.
        if (pageIndex > 1) {
            // The lambda is keyed on the callback and is rebuilt only when a different onBack
            // instance arrives.
            val onBackClick: () -> Unit = remember(onBack2) { { onBack2.invoke() } }
            TextButton(onBackClick, Modifier.align(Alignment.CenterStart), content = RatingLambdas.buttonLambda)
        }
        val context = LocalContext.current
        val array = arrayOf<Any>(pageIndex, pageCount)
        // The two numbers fill the format arguments of order_rating_page, so page 2 of 4 passes 2
        // and 4.
        val string = context.getString(com.app.tgtg.R.string.order_rating_page, *array)
        val captionStyle = TextStyles.captionText
        val pageModifier = Modifier.align(Alignment.Center)
        Text(
            string, pageModifier,
            style = captionStyle
        )
        // The right-hand button always calls onNext, whether its label reads next or submit.
        val onNextClick: () -> Unit = remember(onNext2) { { onNext2.invoke() } }
        TextButton(
            onNextClick,
            Modifier.align(Alignment.CenterEnd),
            content = { RatingFooterLambda4(pageIndex, pageCount) }
        )
    }
}

// Content of the "next" / "submit" text button
@Composable
private fun RatingFooterLambda4(
    pageIndex: Int,
    pageCount: Int
) {
            val label: String
            // The last page, for example 3 of 3, or any index past the count shows submit instead
            // of next.
            if (pageIndex < pageCount) {
                label = stringResource(com.app.tgtg.R.string.order_rating_next)
            } else {
                label = stringResource(com.app.tgtg.R.string.order_rating_submit)
            }
            Text(
                label,
                style = FontStyles.buttonTextStyle.copy(color = ThemeColors.buttonColor)
            )
}
