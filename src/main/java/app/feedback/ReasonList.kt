/*
 * Shows a fixed headline and one chip per reason option in a scrollable column, and marks the chip
 * that equals selected. It keeps no selection itself: a tap only reports the option through
 * onReasonSelect, and the highlight moves once the caller passes that option back as selected.
 */
package app.feedback

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.app.tgtg.R
import app.feedback.ui.ReasonChip
import app.feedback.model.ReasonOption
import app.theme.TextStyles.headlineLarge

@Composable
fun showReasons(
    reasons: List<ReasonOption>,
    selected: ReasonOption?,
    onReasonSelect: (ReasonOption) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(bottom = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.order_rating_what_was_wrong),
            style = headlineLarge,
            modifier = Modifier
                .padding(start = 24.dp, top = 40.dp, end = 24.dp)
                .align(Alignment.Start)
        )

        // The match uses ReasonOption's equality, so a null selected marks no chip, and several
        // equal options would all be marked.
        reasons.forEach { reason ->
            val isSelected = reason == selected
            ReasonChip(
                modifier = Modifier
                    .padding(start = 24.dp, top = 24.dp, end = 24.dp),
                selected = isSelected,
                reason = stringResource(reason.description),
                onClick = { onReasonSelect(reason) },
            )
        }
    }
}
