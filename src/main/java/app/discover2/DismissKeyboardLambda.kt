/*
 * Hides the soft keyboard through the fragment's activity. requireActivity throws if the fragment
 * is detached when this fires.
 */
package app.discover2

import app.ui.util.ViewUtils
import kotlin.jvm.functions.Function1

class DismissKeyboardLambda(private val fragment: DiscoverFragment) : Function1<Unit, Unit> {
    override fun invoke(unit: Unit) {
        ViewUtils.hideKeyboard(fragment.requireActivity())
    }
}
