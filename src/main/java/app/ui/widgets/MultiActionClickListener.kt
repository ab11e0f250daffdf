/*
 * Routes one click to one of three behaviours chosen by kind, casting callback and payload to the
 * types that branch needs. Kind 0 copies the optional-cookies switch state from a tracking consent
 * binding into the activity's view model. Kind 1 submits feedback from a bottom sheet, and any
 * other value forwards the click to a captioned image card view. Each kind must be paired with a
 * matching callback and payload, or the casts throw ClassCastException.
 */
package app.ui.widgets

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import java.lang.Runnable

import com.app.tgtg.activities.tabmorestuff.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.model.remote.feedback.FeedbackRating
import com.braze.models.cards.CaptionedImageCard
import com.braze.ui.widget.CaptionedImageCardView
import app.databinding.FeedbackFormBindingBase
import app.databinding.TrackingConsentBinding2
import app.sheet.FeedbackBottomSheet
import app.sheet.ShowResponseAction

/**
 * Consente di gestire più azioni in un'unica vista.
 */
class MultiActionClickListener(
    val callback: KeyEvent.Callback,
    val payload: Any,
    val kind: Int
) : View.OnClickListener {
    /**
     * Click sul bottone.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> (callback as TrackingConsentActivity).let { activity ->
                val binding = payload as TrackingConsentBinding2
                val defaultCode = TrackingConsentActivity.initialValue
                activity.viewModel.setOptionalCookies(binding.optionalCookiesSwitch.isChecked)
            }
            1 -> (callback as FeedbackBottomSheet).let { bottomSheet ->
                val binding = payload as FeedbackFormBindingBase
                val gallery = FeedbackBottomSheet.tag
                // Feedback is submitted only when a rating other than NONE is selected. With NONE
                // the click does nothing.
                bottomSheet.rating
                    .takeIf { (it) != FeedbackRating.NONE }
                    ?.let {
                        // onSubmit is nullable. Without a handler nothing is sent, but the
                        // response screen still shows.
                        bottomSheet
                            .onSubmit
                            ?.invoke(it.name, binding.commentInput.text.toString())
                        // The action is built from the sheet's binding before the sheet is hidden.
                        // binding!! throws if that binding is null.
                        val showResponseAction = ShowResponseAction(bottomSheet.binding!!)
                        bottomSheet.hide()
                        showResponseAction()
                        // Both delays are counted from this click on the main looper. The sheet
                        // reappears after 100 ms with the response shown and is dismissed at 6000
                        // ms, about 5.9 seconds after it reappears.
                        val handler1 = Handler(Looper.getMainLooper())
                        handler1.postDelayed(Runnable { bottomSheet.show() }, 100)
                        val handler2 = Handler(Looper.getMainLooper())
                        handler2.postDelayed(Runnable { bottomSheet.dismiss() }, 6000)
                    }
            }
            else -> (callback as CaptionedImageCardView).performClick()
        }
    }
}
