/*
 * Suspending store that saves biodata and loads or removes values by key.
 */
package app.order.db

import model.Biodata

interface SettingsStore {
    suspend fun save(biodata: Biodata)
    suspend fun load(key: String): String
    suspend fun remove(key: String)
}
