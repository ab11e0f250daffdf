package app.bottomsheet

import androidx.fragment.app.Fragment

/**
 * Supplies the activity's default creation extras for activity-scoped view models.
 */
class FragmentCreationExtrasGetter(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
