package app.discover2

import androidx.compose.ui.platform.i3_2
import androidx.fragment.app.a_2
import com.app.tgtg.R
import com.google.firebase.installations.FirebaseInstallationsException
import java.io.IOException

class InstallationIdTask(private val expandSearch: Boolean, private val taskType: Int, private val type: Any) : Runnable {
    override fun run() {
        // Task 0 opens the search sheet on the discover screen; any other task refreshes the installation entry
        if (taskType == 0) {
            // The search fragment is attached with a tag so it can be found again; animation and
            // header state are set after the commit.
            val fragment = type as DiscoverFragment
            val transaction = a_2(fragment.childFragmentManager)
            val frag = SearchFragment()
            frag.retryAction = ClearFiltersAction(fragment)
            transaction.d(R.id.searchBottomView, frag, "FRAGMENT_SEARCH")
            transaction.f()
            fragment.animateSlideVisibility(true)
            fragment.binding!!.searchPlusFilterView.setExpanded(expandSearch, false)
            fragment.binding!!.searchPlusFilterView.setFiltersActive(fragment.hasActiveFilters())

            return
        }

        // Any task type other than 0 expects type to be the registrar.
        val registrar = type as qj.c_2
        val localPersistedInstallation: sj.a_2
        // The persisted entry is read while holding the class-wide monitor and the lock from
        // i3_2.b; the lock is released in finally even if the read throws.
        synchronized(qj.c_2.m) {
            registrar.a.a()
            val lock = i3_2.b(registrar.a.a)
            try {
                localPersistedInstallation = registrar.c.c()
            } finally {
                if (lock != null) {
                    lock.d()
                }
            }
        }

        val updatedInstallationEntry: sj.a_2
        try {
            // States 5 and 3 always go to h; other entries are refreshed through d only when
            // expandSearch forces it or registrar.d.a accepts the entry, otherwise nothing is
            // written.
            if (localPersistedInstallation.f() != 5) {
                if (localPersistedInstallation.f() != 3) {
                    if (expandSearch || registrar.d.a(localPersistedInstallation)) {
                        updatedInstallationEntry = registrar.d(localPersistedInstallation)
                    } else {
                        return
                    }
                } else {
                    updatedInstallationEntry =
                        registrar.h(localPersistedInstallation)
                }
            } else {
                updatedInstallationEntry =
                    registrar.h(localPersistedInstallation)
            }
        } catch (e: FirebaseInstallationsException) {
            registrar.i(e)
            return
        }

        // The new entry is stored and listeners are notified before its state is checked.
        registrar.e(updatedInstallationEntry)
        registrar.l(localPersistedInstallation, updatedInstallationEntry)
        if (updatedInstallationEntry.f() == 4) {
            registrar.k(updatedInstallationEntry.b)
        }

        // A state of 5 after the update is treated as a failure.
        if (updatedInstallationEntry.f() == 5) {
            registrar.i(FirebaseInstallationsException())
            return
        }

        // Any c other than 1 or 2 counts as success and goes to j; 1 or 2 reports the validation
        // IOException.
        if (updatedInstallationEntry.c != 2 && updatedInstallationEntry.c != 1) {
            registrar.j(updatedInstallationEntry)
            return
        }

        registrar.i(
            IOException(
                "Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."
            )
        )
    }
}
