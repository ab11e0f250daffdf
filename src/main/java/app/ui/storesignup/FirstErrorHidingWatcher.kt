/*
 * Text watcher for the phone step: after any text change it hides the first error label and
 * enables the next button again.
 */
package app.ui.storesignup

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.app.tgtg.activities.tabmorestuff.storelogin.storesignup.StoreSignupPhoneFragment

class FirstErrorHidingWatcher(private val fragment: StoreSignupPhoneFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The fragment's binding must be set while edits arrive, or the !! throws.
        fragment.binding!!.run {
            firstErrorText.visibility = View.INVISIBLE
            nextButton.isEnabled = true
        }
    }
}
