/*
 * Function object that returns the hosting activity's view-model store, so view models obtained
 * through it are scoped to that activity.
 */
package app.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
