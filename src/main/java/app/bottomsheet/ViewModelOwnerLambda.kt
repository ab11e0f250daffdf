/*
 * Exposes the fragment from FragmentLambda as a view model store owner; the cast succeeds because
 * Fragment implements ViewModelStoreOwner.
 */
package app.bottomsheet

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    private val fragmentLambda: FragmentLambda
) : Function0<ViewModelStoreOwner> {
    override operator fun invoke(): ViewModelStoreOwner {
        return fragmentLambda() as ViewModelStoreOwner
    }
}
