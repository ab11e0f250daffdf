/*
 * Draws the help-center screen for the view model's selected topic. A card holds the title, an
 * optional description, an optional labeled action button wired to HelpCenterActionClick and an
 * optional Instagram button. Below the card, a text link asks for further help. onNeedHelpClick
 * tracks that tap and selects an ArticleTopic whose contact request depends on the topic's contact
 * kind. Every part reads viewModel.selectedTopic, so when it is null the card stays empty and the
 * link is hidden.
 */
package app.discover.compose

import app.analytics.AnalyticsEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel.HelpTopic
import app.theme.TextStyles
import app.theme.ThemeColors
import support.ContactRequest
import support.ContactSource
import support.IssueReason
import enums.EditStatusKind

@Composable
fun HelpCenterScreen(viewModel: HelpCenterViewModel) {
    Column(
        modifier = Modifier.fillMaxWidth().fillMaxHeight().background(ThemeColors.white),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Surface(modifier = Modifier.fillMaxWidth().padding(15.dp), shape = RoundedCornerShape(10.dp), elevation = 10.dp) {
            Column(modifier = Modifier.padding(16.dp).fillMaxWidth()) {
                val topic = viewModel.selectedTopic
                // Falls back to the default title when no title is set
                val titleRes: Int? = if (topic != null && topic.titleRes == 0) topic.defaultTitleRes else topic?.titleRes
                // A null topic gives a null titleRes here, so no title Text is emitted and
                // stringResource is never called.
                if (titleRes != null) {
                    Text(text = stringResource(titleRes), modifier = Modifier.fillMaxWidth(), style = TextStyles.titleLarge)
                }
                val descriptionRes = viewModel.selectedTopic?.descriptionRes
                if (descriptionRes != null) {
                    Text(text = stringResource(descriptionRes), modifier = Modifier.padding(top = 12.dp).fillMaxWidth(), style = TextStyles.titleMedium)
                }
                val actionTopic = viewModel.selectedTopic
                // Both the show flag and a text resource are required. A null topic counts as
                // false.
                if ((actionTopic?.showActionButton ?: false) && actionTopic?.actionButtonTextRes != null) {
                    // A new HelpCenterActionClick is built on each recomposition. It reads the
                    // topic only when clicked.
                    LabeledButton(actionTopic.actionButtonTextRes!!, HelpCenterActionClick(viewModel))
                }
                // The Instagram button needs the topic's flag and also a configured URL that is
                // neither null nor empty. This screen therefore never offers the button for a
                // blank URL.
                val showInstagram = if (viewModel.selectedTopic?.showInstagram ?: false) {
                    !viewModel.userRepository.config().instagramUrl.isNullOrEmpty()
                } else {
                    false
                }
                if (showInstagram) {
                    ActionButton(InstagramClick(viewModel))
                }
            }
        }
        // The contact link depends only on the topic's showContactButton flag, not on whether the
        // card showed any buttons.
        if (viewModel.selectedTopic?.showContactButton ?: false) {
            NeedHelpButton(onClick = { onNeedHelpClick(viewModel) })
        }
    }
}

/**
 * Uses the same switch table as the action button, but applied to contactKind. Mapped values 1 to
 * 3 build a bad-order request with the third argument true, and value 4 builds one with false. Any
 * other value falls to a general-question request with IssueReason.NO_SELECTION.
 */
private fun onNeedHelpClick(viewModel: HelpCenterViewModel) {
    viewModel.selectedTopic?.trackingName?.let { viewModel.tracker.track(AnalyticsEvent.OTHER_HELPCENTER_CONTACT_CLICKED, "Topic", it) }
    val i1 = viewModel.selectedTopic?.contactKind ?: 0
    // Example: a null topic or a contactKind of 0 gives -1, which lands in the else branch.
    val i = if (i1 == 0) -1 else HelpCenterViewModel.SwitchMappings.enumSwitchMapping1[EditStatusKind.ordinal(i1)]
    val dropOffReason = ContactSource.BAD_ORDER_EXPERIENCE
    when (i) {
        // None of these requests carries an order or an issue reason, and all tag the source as
        // "helpDesk", unlike the action-button path.
        1 -> { viewModel.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, dropOffReason, true, null, null, false, "helpDesk"))); return }
        2 -> { viewModel.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, dropOffReason, true, null, null, false, "helpDesk"))); return }
        3 -> { viewModel.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, dropOffReason, true, null, null, false, "helpDesk"))); return }
        4 -> { viewModel.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, dropOffReason, false, null, null, false, "helpDesk"))); return }
        else -> { viewModel.selectTopic(HelpTopic.ArticleTopic(ContactRequest(null, ContactSource.CONSUMER_GENERAL_QUESTION, true, IssueReason.NO_SELECTION, null, false, "helpDesk"))); return }
    }
}

/**
 * Only the second text, the button label, is clickable. The heading above it is not.
 */
@Composable
fun NeedHelpButton(onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = stringResource(R.string.helpdesk_need_further_help), modifier = Modifier.padding(top = 26.dp), style = TextStyles.titleMedium)
        Text(text = stringResource(R.string.helpdesk_need_further_help_btn), modifier = Modifier.padding(top = 6.dp, bottom = 10.dp).clickable { onClick() }, style = TextStyles.bodyMedium)
    }
}

/**
 * The content comes from the cached DiscoverButtonComposables.cachedButtonContent lambda, not from
 * a text argument. The padding, minimum height, shape and colour match LabeledButton.
 */
@Composable
fun ActionButton(onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.padding(start = 54.dp, top = 28.dp, end = 54.dp, bottom = 20.dp).defaultMinSize(minHeight = 44.dp).fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.surface),
        content = DiscoverButtonComposables.cachedButtonContent
    )
}

/**
 * The styling matches ActionButton, but the label is resolved from textRes each time the button is
 * composed.
 */
@Composable
fun LabeledButton(textRes: Int, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.padding(start = 54.dp, top = 28.dp, end = 54.dp, bottom = 20.dp).defaultMinSize(minHeight = 44.dp).fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = ThemeColors.surface)
    ) {
        Text(text = stringResource(textRes))
    }
}
