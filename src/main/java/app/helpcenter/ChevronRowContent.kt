/*
 * Draws one full-width padded row with a localized title that takes all spare width, followed by a
 * right-chevron icon tinted with the theme's success colour. The tint filter is built from
 * whichever platform ColorFilter matches the running API level, then converted for Compose.
 */
package app.helpcenter

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asComposeColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.theme.ThemeColors
import com.app.tgtg.R

@Composable
fun ChevronRowContent(index: Int) {
            val rowModifier = Modifier.fillMaxWidth().padding(16.dp)
            val verticalAlignment = Alignment.CenterVertically
            Row(rowModifier, Arrangement.Start, verticalAlignment) {
            val textStyle = TextStyles.bodyLarge
            // Here index is a string resource id, not a list position, so the title text comes
            // from stringResource.
            val title = stringResource(index)
            // Weight 1f makes the title take the leftover width, so the chevron stays pinned at
            // the row's end.
            val textModifier = Modifier.weight(1f)
            Text(title, textModifier, style = textStyle)
            val painter = painterResource(R.drawable.system_icon_chevron_right_primary_30)
            val iconAlignment = Alignment.Center
            val tint = ThemeColors.success
            // SRC_IN keeps the icon shape in the tint colour; API 29 and up use the BlendMode filter
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                BlendModeColorFilter(tint.toArgb(), BlendMode.SRC_IN)
            } else {
                PorterDuffColorFilter(tint.toArgb(), PorterDuff.Mode.SRC_IN)
            }
            // A null content description leaves the chevron out of accessibility announcements.
            Image(painter, null, alignment = iconAlignment, colorFilter = filter.asComposeColorFilter())
            }
}
