/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package app.bottomsheet

import androidx.fragment.app.Fragment

class FragmentLambda(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
