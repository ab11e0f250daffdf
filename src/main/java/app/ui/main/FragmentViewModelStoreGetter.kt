/*
 * Supplies the hosting activity's ViewModelStore, so view models are shared activity-wide.
 */
package app.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreGetter(val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
