/*
 * Routes keyboard editor actions to one of three targets chosen by kind: the post-purchase email
 * prompt, the edit-data activity, or a search-and-filter view. The first two treat either a
 * released Enter key or IME done as a submit and return true, consuming every action. Any other
 * kind delegates to SearchAndFilterView.handleEditorAction and returns false, so default handling
 * still runs.
 */
package app.email.prompt

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.PostPurchaseEmailPromptBinding
import com.app.tgtg.activities.tabmorestuff.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.customview.SearchAndFilterView

internal class EditorActionRouter(
    private val kind: Int,
    private val target: Any
) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        when (kind) {
            0 -> {
                val binding = target as PostPurchaseEmailPromptBinding
                // Enter key released or IME "done" pressed
                if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    // Clicking the save button runs its own click listener instead of repeating
                    // the save logic here.
                    binding.saveEmailButton.performClick()
                }
                true
            }

            1 -> {
                val activity = target as EditDataActivity
                // Because && binds tighter than ||, either an Enter key-up event or IME done
                // triggers submit; the event is null for plain IME actions.
                if (event != null && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_ENTER ||
                    actionId == EditorInfo.IME_ACTION_DONE
                ) {
                    activity.submit()
                }
                true
            }

            else -> {
                SearchAndFilterView.handleEditorAction(target as SearchAndFilterView, actionId)
                false
            }
        }
}
