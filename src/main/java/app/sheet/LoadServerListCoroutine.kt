/*
 * Fetches the environment list from the authenticated API and hands it to the server picker. On
 * success, the entries become the picker's servers, or null when the result or its entries are
 * missing.
 */
package app.sheet

import app.api.ServerCache
import com.app.tgtg.model.remote.EnvironmentListResult
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.CoroutineScope

class LoadServerListCoroutine(private val owner: ServerPickerPopup): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = ServerCache.authenticatedInstance.api.getEnvironmentList()
        if (result.isSuccess) {
            val envResult: EnvironmentListResult? = result.getOrNull()
            var mutableList: MutableList<Server>? = null
            if (envResult != null) {
                val entries = envResult.entries
                if (entries != null) {
                    mutableList = entries.toMutableList()
                }
            }
            owner.servers = mutableList
            ServerPickerPopup.populateServers(owner)
        }

        // When the call produced an exception, an empty list replaces the servers so the picker
        // still gets populated.
        if (result.exceptionOrNull() != null) {
            owner.servers = ArrayList()
            ServerPickerPopup.populateServers(owner)
        }
    }
}
