/*
 * Routes a checked-state change by kind: 0 hands the new state to a TermsConsentView; any other
 * value calls onCheckedChanged on the Chip's j, if set.
 */
package app.terms

import android.view.View
import android.widget.CompoundButton
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.google.android.material.chip.Chip

class CheckedChangeDispatcher(val view: View, val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // kind must match the view's type, or the cast throws.
            0 -> (view as TermsConsentView).onConsentChecked(isChecked)
            else -> (view as Chip).j?.onCheckedChanged(buttonView, isChecked)
        }
    }
}
