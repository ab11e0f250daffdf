package app.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * On each call, looks up the owner fragment's activity default view-model creation extras.
 * requireActivity throws if the fragment is detached.
 */
class OwnerViewModelCreationExtrasProvider(private val ownerFragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return ownerFragment.requireActivity().defaultViewModelCreationExtras
    }
}
