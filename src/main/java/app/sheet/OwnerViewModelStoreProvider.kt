package app.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * On each call, returns the owner fragment's activity ViewModelStore, so view models are shared
 * with that activity.
 */
class OwnerViewModelStoreProvider(private val ownerFragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerFragment.requireActivity().viewModelStore
    }
}
