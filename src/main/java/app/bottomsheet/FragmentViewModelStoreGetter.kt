package app.bottomsheet

import androidx.fragment.app.Fragment

/**
 * Supplies the activity's store, so view models are shared across fragments.
 */
class FragmentViewModelStoreGetter(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().viewModelStore
    }
}
