/*
 * Renders the positive rating step as a scrolling column: a heading, a selectable reasons row, a
 * second heading and a free-text feedback field. Focus on the field drives local state. It grows
 * the field from 64 to 140 dp and clamps the reasons row to 60 dp, while a chevron shown only
 * during focus toggles the row open again. Selections and text are hoisted: callers own them and
 * receive changes through the two callbacks.
 */
package app.feedback

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TextStyles
import app.feedback.ui.ReasonsFlowRow
import app.theme.ThemeColors
import com.app.tgtg.R
import app.feedback.model.RatingReasons
import app.feedback.model.ReasonOption
import kotlinx.coroutines.launch

@Composable
fun RatingExperience(
    selectedReasons: List<ReasonOption>,
    feedbackText: String,
    onReasonClick: (ReasonOption) -> Unit,
    onTextChanged: (String) -> Unit,
) {

    // True while the text field has focus; it both animates the field height and decides whether
    // the chevron is shown.
    val isExpanded = remember { mutableStateOf(false) }
    val minHeight by animateDpAsState(if (isExpanded.value) 140.dp else 64.dp)

    // True means the reasons row may grow to 1000 dp; false clamps it to 60 dp. It starts true so
    // reasons show in full before any focus.
    val isArrowRotateExpanded = remember {
        mutableStateOf(true)
    }
    val maxHeight by animateDpAsState(
        if (isArrowRotateExpanded.value) 1000.dp else 60.dp
    )

    // Chevron angle in degrees, animated in the composition's coroutine scope because animateTo
    // suspends; 180 marks the open state, 0 the closed one.
    val rotation = remember { Animatable(0f) }
    val scope = rememberCoroutineScope()
    val feedbackText2 = stringResource(R.string.order_rating_positive_feedback)
    val gave: String = stringResource(R.string.order_rating_what_did_you_get)

    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 40.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.Start),
        ) {
            Text(
                text = feedbackText2,
                modifier = Modifier.fillMaxWidth().weight(1f),
                style = TextStyles.headlineLarge
            )
            // The chevron exists only while the text field is focused, which is the only time the
            // reasons row can be collapsed.
            if (isExpanded.value) {
                // Chevron that expands or collapses the reasons, without a ripple
                Image(
                    painter = painterResource(id = R.drawable.system_icon_chevron_down_primary_30),
                    contentDescription = null,
                    modifier = Modifier
                        .composed {
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // Flip first, then animate to the new state: opening turns the
                                // chevron to 180 degrees, closing returns it to 0, and launch
                                // keeps the click handler non-suspending.
                                isArrowRotateExpanded.value = !isArrowRotateExpanded.value
                                scope.launch {
                                    rotation.animateTo(if (isArrowRotateExpanded.value) 180f else 0f)
                                }
                            }
                        }
                        .rotate(rotation.value),
                )
            }
        }

        // heightIn comes before verticalScroll so the inner scroll is measured against a bounded
        // height inside the scrolling Column; keepOrder follows the open state.
        ReasonsFlowRow(
            modifier = Modifier
                .padding(top = 16.dp)
                .wrapContentHeight()
                .heightIn(min = 60.dp, max = maxHeight)
                .verticalScroll(rememberScrollState()),
            reasons = RatingReasons.positiveReasons,
            selectedReasons = selectedReasons,
            keepOrder = isArrowRotateExpanded.value,
            onReasonClick = { onReasonClick(it) }
        )

        Text(
            text = gave,
            style = TextStyles.headlineLarge,
            modifier = Modifier.padding(top = 36.dp).align(Alignment.Start)
        )

        OutlinedTextField(
            value = feedbackText,
            onValueChange = {
                if (it.length < 1024) onTextChanged(it)
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(minHeight)
                .padding(top = 16.dp)
                .onFocusChanged {
                    // Gaining focus grows the field and collapses the reasons row; losing focus
                    // shrinks the field, hides the chevron and reopens the row.
                    isExpanded.value = it.isFocused
                    isArrowRotateExpanded.value = it.isFocused.not()

                },
            textStyle = TextStyles.titleMedium,
            placeholder = RatingComposables.feedbackContent,
            shape = RoundedCornerShape(8),
            colors = TextFieldDefaults.outlinedTextFieldColors(
                cursorColor = ThemeColors.primary,
                unfocusedBorderColor = ThemeColors.lightGrey,
                focusedBorderColor = ThemeColors.primary
            ),
        )
    }
}
