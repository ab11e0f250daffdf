/*
 * When the observed flag is false, calls setupLocationListener and hides the error view. True and
 * null do nothing.
 */
package app.discover2

import android.view.View
import kotlin.jvm.functions.Function1

internal class HideLoadingLambda(private val fragment: DiscoverFragment) : Function1<Boolean?, Unit> {
    override fun invoke(enabled: Boolean?) {
        if (enabled == false) {
            fragment.setupLocationListener()
            fragment.binding!!.errorView.visibility = View.GONE
        }
    }
}
