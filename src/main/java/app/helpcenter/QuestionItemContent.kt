/*
 * Builds one question row, passing the question's titleTxt as the row's string resource id and a
 * QuestionClickAction bound to this index.
 */
package app.helpcenter

import androidx.compose.runtime.Composable
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.helpdesk.HelpCenterTopic as HelpCenterState

@Composable
fun QuestionItemContent(viewModel: HelpCenterViewModel, state: HelpCenterState, iIntValue: Int) {
      val topic = state
      HelpCenterComposables.ActionRow(topic.listOfQuestions[iIntValue].titleTxt, QuestionClickAction(viewModel, topic, iIntValue));
}
