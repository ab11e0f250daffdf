/*
 * Close handler for the verify-email banner: it hides the banner, zeroes the top inset set from
 * its height, and marks it dismissed in the view model.
 */
package app.discover2

import android.view.View
import app.databinding.IconTextViews
import kotlin.jvm.functions.Function1

internal class HideBannerLambda(
    private val binding: IconTextViews,
    private val fragment: DiscoverFragment,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        binding.root.visibility = View.GONE
        fragment.applyTopInset(0)
        fragment.discoverViewModel.verifyEmailBanner.dismissed = true
    }
}
