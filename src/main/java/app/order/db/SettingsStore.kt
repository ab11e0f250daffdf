package app.order.db

import xb.SettingsEntry

interface SettingsStore {
    suspend fun save(key: SettingsEntry)
    /**
     * Returns a non-null String for any key.
     */
    suspend fun load(key: String): String
    suspend fun remove(key: String)
}
