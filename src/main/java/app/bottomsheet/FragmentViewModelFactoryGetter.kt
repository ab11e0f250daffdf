package app.bottomsheet

import androidx.fragment.app.Fragment

/**
 * Supplies the activity's default factory for activity-scoped view models.
 */
class FragmentViewModelFactoryGetter(private val fragment: Fragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
