/*
 * On confirmed success, hides the verify-email banner and shows a long toast with the verify-email
 * title. False or null do nothing.
 */
package app.discover2

import android.widget.Toast
import com.app.tgtg.R
import kotlin.jvm.functions.Function1

internal class VerifyEmailToastLambda(private val fragment: DiscoverFragment) :
    Function1<Boolean?, Unit> {
    override fun invoke(success: Boolean?) {
        if (success == true) {
            fragment.hideVerifyEmailBanner()
            Toast.makeText(fragment.context, R.string.verify_email_title, Toast.LENGTH_LONG).show()
        }
    }
}
