/*
 * Handles a tap on one question row by switching the view model's topic according to that
 * question's topicType.
 */
package app.helpcenter

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel
import app.helpdesk.HelpCenterTopic as HelpCenterState

class QuestionClickAction(val viewModel: HelpCenterViewModel, val state: HelpCenterState, val index: Int) : Function0<Unit> {
    override fun  invoke() {
        val questionState = state.listOfQuestions[index]
    if (questionState.topicType != 9) {
      // The assignment is skipped when selectedTopic is null, but setTopic below still runs.
      viewModel.selectedTopic?.selectedQuestion = questionState
      viewModel.setTopic(HelpCenterViewModel.HelpTopic.QuestionAnswerTopic())
    } else {
      viewModel.setTopic(HelpCenterViewModel.HelpTopic.SafetyTopic)
    }
  }

}
