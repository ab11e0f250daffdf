package app.helpcenter

import callbacks.QuadFunction

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import model.HelpCenterState

import runtime.ComposableSingletons
import runtime.Composer

class QuestionItemContent(val viewModel: HelpCenterViewModel, val state: HelpCenterState) :
    QuadFunction {

  override fun  invoke(itemScope: Any?, rawIndex: Any?, rawComposer: Any?, rawFlags: Any?): Any? {
    val iIntValue = (rawIndex as Number).toInt()
    val composer = rawComposer as Composer
    val iIntValue2 = (rawFlags as Number).toInt()

    var iIntValue3 = iIntValue2;
    // When the caller gave no change info for the index, bits 4..5 record whether it changed: 32
    // changed, 16 unchanged.
    if ((iIntValue2 and 112) == 0) {
      iIntValue3 = iIntValue2 or if (composer.changedInt(iIntValue)) 32 else 16
    }

    // Skipping is only allowed when the masked flags show the index as unchanged.
    if ((iIntValue3 and 721) == 144 && composer.getSkipping()) {
      composer.skipToGroupEnd()
    } else {
      val composableSingletons = ComposableSingletons.holder
      val topic = state
      // Each item's title resource and click action come from the question at the same index.
      HelpCenterComposables.ActionRow(topic.listOfQuestions[iIntValue].titleRes, QuestionClickAction(viewModel, topic, iIntValue), composer, 0);
    }
    return Unit
  }
}
