package app.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * On each call, returns the owner fragment's activity default view-model factory. requireActivity
 * throws when the fragment has no activity.
 */
class OwnerViewModelFactoryProvider(private val ownerFragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ownerFragment.requireActivity().defaultViewModelProviderFactory
    }
}
