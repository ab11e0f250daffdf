/*
 * Toggles one quiz answer card between selected and cleared, using the card's activated state as
 * the record. Each change is reported to the quiz fragment's answerCallback.
 */
package app.manufacturer.about

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.app.tgtg.R

class AnswerOptionClickListener(
    val card: CardView,
    val quizFragment: QuizAboutFragment,
    val titleView: TextView,
    val optionIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        card.isClickable = true
        val isActive = card.isActivated
        // Selecting gives a primary_30 background with neutral_10 text, and clearing swaps the two
        // colors back. No other card is touched, so several cards can be selected at once.
        if (!isActive) {
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    quizFragment.requireContext(),
                    R.color.primary_30
                )
            )
            titleView.setTextColor(
                ContextCompat.getColor(
                    quizFragment.requireContext(),
                    R.color.neutral_10
                )
            )

            card.isActivated = true
            // This throws if answerCallback was never assigned, which happens when the host
            // activity does not implement AboutQuizCallback.
            quizFragment.answerCallback.onAnswerSelected(optionIndex, true)
        } else {
            card.setCardBackgroundColor(
                ContextCompat.getColor(
                    quizFragment.requireContext(),
                    R.color.neutral_10
                )
            )
            titleView.setTextColor(
                ContextCompat.getColor(
                    quizFragment.requireContext(),
                    R.color.primary_30
                )
            )
            card.isActivated = false
            quizFragment.answerCallback.onAnswerSelected(optionIndex, false)
        }
    }
}
