/*
 * Builds the quiz page from five answer rows, each given its text and an index from 0 to 4. Each
 * row is wired to a click listener that reports to answerCallback. The callback is taken from the
 * host activity, and rows get tighter padding on smaller screens.
 */
package app.manufacturer.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.databinding.ButtonRowBinding
import app.ui.util.displayPixel
import app.ui.util.dpToPx
import com.app.tgtg.R
import app.logging.AppLogger
import android.widget.TextView
import kotlin.math.roundToInt

class QuizAboutFragment : Fragment() {
    companion object {
        private const val DEFAULT_POSITION = 0
    }

    private lateinit var binding: ButtonRowBinding
    /**
     * Set only in onViewCreated when the host activity implements AboutQuizCallback; otherwise it
     * stays uninitialized and the first answer click throws.
     */
    lateinit var answerCallback: AboutQuizCallback
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated by resource id and then bound, rather than inflated through
        // ButtonRowBinding.
        val v = inflater.inflate(R.layout.manufacturer_about2, container, false)
        binding = ButtonRowBinding.bind(v)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity is AboutQuizCallback) answerCallback =
            activity as AboutQuizCallback
        // Indexes come from DEFAULT_POSITION plus an offset, so the five rows report 0 through 4
        // in order.
        with(binding) {
            about2Button0.run {
                title.text = getString(R.string.mnu_about2_button0)
                bindAnswerOption(buttonCardView, title, DEFAULT_POSITION)
            }
            about2Button1.run {
                title.text = getString(R.string.mnu_about2_button1)
                bindAnswerOption(buttonCardView, title, DEFAULT_POSITION + 1)
            }
            about2Button2.run {
                title.text = getString(R.string.mnu_about2_button2)
                bindAnswerOption(buttonCardView, title, DEFAULT_POSITION + 2)
            }
            about2Button3.run {
                title.text = getString(R.string.mnu_about2_button3_v2)
                bindAnswerOption(buttonCardView, title, DEFAULT_POSITION + 3)
            }
            about2Button4.run {
                title.text = getString(R.string.mnu_about2_button4)
                bindAnswerOption(buttonCardView, title, DEFAULT_POSITION + 4)
            }

        }

        //        little scaling for small devices
        val width = context?.resources?.configuration?.screenWidthDp?.toFloat()?.displayPixel?.roundToInt()
        // Both sizes start as screen dp from the configuration, go through displayPixel and are
        // rounded. A missing context leaves them null, and the padding step is skipped.
        val height = context?.resources?.configuration?.screenHeightDp?.toFloat()?.displayPixel?.roundToInt()
        AppLogger.debug("width = $width,    height = $height")
        // One small dimension is enough: for example, width 1080 and height 1920 passes because
        // 1920 is under 2000.
        if (width != null && height != null && (width < 1060 || height < 2000)) {
            binding.apply {
                // Every row gets the same 8 dp padding on all four sides.
                about2Button0.rootLayout.setPadding(
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx
                )
                about2Button1.rootLayout.setPadding(
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx
                )
                about2Button2.rootLayout.setPadding(
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx
                )
                about2Button3.rootLayout.setPadding(
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx
                )
                about2Button4.rootLayout.setPadding(
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx,
                    8.dpToPx
                )
            }
        }
    }

    fun bindAnswerOption(
        card: CardView,
        titleView: TextView,
        optionIndex: Int
    ) {
        // Each card starts unactivated, so its first click takes the selecting branch of
        // AnswerOptionClickListener.
        card.isActivated = false
        // The listener holds this fragment so that, when clicked, it can reach the fragment's
        // context and answerCallback.
        card.setOnClickListener(
            AnswerOptionClickListener(
                card,
                this,
                titleView,
                optionIndex
            )
        )
    }
}
