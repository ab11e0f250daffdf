/*
 * Supplies the hosting activity's default ViewModel factory; requireActivity throws when the
 * fragment is detached.
 */
package app.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryGetter(val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
