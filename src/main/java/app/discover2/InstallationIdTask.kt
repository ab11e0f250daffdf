package app.discover2

import com.app.tgtg.R
import com.google.firebase.installations.FirebaseInstallations

class InstallationIdTask(private val expandSearch: Boolean, private val taskType: Int, private val type: Any) : Runnable {
    override fun run() {
        // Task 0 opens the search sheet on the discover screen; any other task refreshes the installation entry
        if (taskType == 0) {
            // The search fragment is attached with a tag so it can be found again; animation and
            // header state are set after the commit.
            val fragment = type as DiscoverFragment
            val transaction = fragment.childFragmentManager.beginTransaction()
            val frag = SearchFragment()
            frag.retryAction = ClearFiltersAction(fragment)
            transaction.add(R.id.searchBottomView, frag, "FRAGMENT_SEARCH")
            transaction.commit()
            fragment.animateSlideVisibility(true)
            fragment.binding!!.searchPlusFilterView.setExpanded(expandSearch, false)
            fragment.binding!!.searchPlusFilterView.setFiltersActive(fragment.hasActiveFilters())

            return
        }

        // Any task type other than 0 expects type to be the registrar: the registrar's own refresh
        // of its persisted entry with the Firebase servers, forced when expandSearch is set.
        val registrar = type as FirebaseInstallations
        registrar.getToken(expandSearch)
    }
}
