/*
 * Handles a click that saves an email: it stores the field's text in the view model and validates
 * it, then either submits and closes the popup or shows the error.
 */
package app.privacy.action

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.app.tgtg.activities.tabmorestuff.legal.privacy.privacyaction.PrivacyActionActivity

class SaveEmailClickConsumer(
    private val activity: PrivacyActionActivity,
    private val emailField: EditText,
    private val emailMatcher: io.reactivex.functions.Function<String, Int>,
    private val errorView: TextView,
    private val popupWindow: PopupWindow
) : io.reactivex.functions.Consumer<View> {
    override fun accept(it: View?) {
        activity.viewModel.email = emailField.text.toString()
        val output = emailMatcher.apply(activity.viewModel.email)
        // -1 means the email is valid, anything else is an error message resource
        if (output == -1) {
            // INVISIBLE rather than GONE keeps the error's space in the layout, so nothing shifts.
            errorView.visibility = View.INVISIBLE
            activity.submitEmail()
            popupWindow.dismiss()
        }else {
            // setText with an Int looks up output as a string resource.
            errorView.setText(output)
            errorView.visibility = View.VISIBLE
        }
    }

}
