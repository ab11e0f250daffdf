/*
 * On each call, returns the hosting activity's ViewModelStore, so view models created through it
 * are shared with that activity.
 */
package app.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
