/*
 * Renders the selected help topic's questions as a lazy list. Each row is a clickable card around
 * ChevronRowContent, and its click goes to a QuestionClickAction built for that item. Nothing is
 * drawn while no topic is selected.
 */
package app.helpcenter

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.theme.ThemeColors

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

  public object HelpCenterComposables {
@Composable
fun HelpCenterComposables( viewModel: HelpCenterViewModel) {
  val topic = viewModel.selectedTopic
  if (topic != null) {
    LazyColumn(Modifier.background(ThemeColors.white)) {
      // items(size) emits one row per question, with index running from 0 until size to match the
      // listOfQuestions positions.
      val size = topic.listOfQuestions.size
      items(size) { index -> QuestionItemContent(viewModel, topic, index) }
      }
  }
}

  @Composable
  fun ActionRow(index: Int ,onClick:() -> Unit) {
      // 创建modifier
      val modifier = Modifier.fillMaxWidth()
      val horizontal = 16.dp
      val vertical = 6.dp
      val mp = modifier.padding(horizontal, vertical, horizontal, vertical);
      // Keyed on onClick, so the same wrapper is reused across recompositions until a different
      // callback arrives.
      val cValue = remember(onClick) { ActionWrapper(onClick) }

      val clickModifier = mp.clickable(onClick = cValue)
      Card(clickModifier.background(ThemeColors.white), RoundedCornerShape(10.dp), elevation = 2.dp) { ChevronRowContent(index) }
  }

}
