/*
 * Supplies the creation extras of the activity hosting the fragment; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.bottomsheet

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLambda(
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
