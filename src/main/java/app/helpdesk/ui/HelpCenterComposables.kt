/*
 * Builds the help center screen in Compose: a full-size white column holding a lazy list with one
 * clickable row per topic from the view model. Each row shows the topic's title string, stretched
 * to the remaining width, then a chevron icon tinted with the success color. A tap goes through
 * HelpDeskClickLambda, which turns the topic into a selection event on the view model. Each row
 * remembers its click wrapper keyed on onClick, so a new wrapper is built only when onClick
 * changes.
 */
package app.helpdesk.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import app.theme.TextStyles
import app.theme.ThemeColors

@Composable
fun HelpCenterScreen(viewModel: HelpCenterViewModel) {
    val horizontalAlignment = Alignment.CenterHorizontally
    val modifier = Modifier.fillMaxWidth().fillMaxHeight().background(ThemeColors.white)
    // Column layout node
    Column(modifier, horizontalAlignment = horizontalAlignment) {
    // Lazy list of the help topics
    LazyColumn {
        // The item count and every index lookup below use this one captured list, so they stay
        // consistent within a single list build.
        val topics = viewModel.helpTopics
        // The null key leaves items keyed by position, and IndexedItemMapper with NullItemSelector
        // gives every index a null content type.
        items(
            topics.size,
            null,
            IndexedItemMapper(topics, NullItemSelector),
        ) { index ->
            val helpDeskObject = topics[index]
            val type = helpDeskObject.type
            val category = helpDeskObject.topic
            val titleRes = helpDeskObject.toolbarTitle
            // HelpDeskClickLambda does not override equals, so each composition of this item hands
            // the row a new onClick, and the remember key changes.
            HelpCenterRow(
                category,
                titleRes,
                HelpDeskClickLambda(viewModel, helpDeskObject)
            )
        }
    }
    }
}

@Composable
fun HelpCenterRow(
    category: Int,
    titleRes: Int,
    onClick: () -> Unit
) {
        val modifierCompanion = Modifier
        val fillWidth = modifierCompanion.fillMaxWidth()
        val horizontalPadding = 16.dp
        val verticalPadding = 14.dp
        // The arguments are start, top, end and bottom, giving 16dp on the sides and 14dp above
        // and below.
        val padded = fillWidth.padding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Remembers the click action for the current onClick
        // A new click action is built only when onClick changes or when the slot is still empty.
        // Otherwise the stored wrapper is reused.
        val clickAction = remember(onClick) { ActionLambda(onClick) }
        // Because clickable comes after padding, the click area covers only the inner content and
        // not the padded margin.
        val clickable = padded.clickable(onClick = clickAction)
        val verticalAlignment = Alignment.CenterVertically
        // Row layout node
        Row(clickable, verticalAlignment = verticalAlignment) {
        val titleStyle = TextStyles.titleMedium
        // weight(1f) makes the title take all the width the chevron leaves, which pushes the icon
        // to the row's end.
        Text(
            stringResource(titleRes), modifierCompanion.weight(1f),
            style = titleStyle
        )
        val chevron = painterResource(R.drawable.system_icon_chevron_right_neutral_80)
        val iconAlignment = Alignment.CenterEnd
        val tint = ThemeColors.success
        // BlendModeColorFilter exists only from API 29, so older devices use the matching
        // PorterDuff SRC_IN filter instead. Both fill the icon's shape with the success color.
        val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) BlendModeColorFilter(tint.toArgb(), BlendMode.SRC_IN)
        else PorterDuffColorFilter(tint.toArgb(), PorterDuff.Mode.SRC_IN)
        // With a null content description, accessibility services treat the chevron as decorative.
        Image(chevron, null, alignment = iconAlignment, colorFilter = filter.asComposeColorFilter())
        }
}
