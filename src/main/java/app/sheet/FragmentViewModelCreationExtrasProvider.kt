/*
 * On each call, looks up the hosting activity's default view-model creation extras.
 * requireActivity throws if the fragment is detached.
 */
package app.sheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentViewModelCreationExtrasProvider(private val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
