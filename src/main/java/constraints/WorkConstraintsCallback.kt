/*
 * Callback with two notifications: changed work ids and changed work specs.
 */
package constraints

import androidx.work.impl.model.WorkSpec

interface WorkConstraintsCallback {
    fun onWorkIdsChanged(workIds: ArrayList<String>)

    fun onWorkSpecsChanged(workSpecs: List<WorkSpec>)
}
