/*
 * Shared reusable statement that deletes every row of the impressions table in one call.
 */
package app.order.db

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

class ImpressionDeleteAllQuery(
    connection: RoomDatabase
) : SharedSQLiteStatement(connection) {
    override fun createQuery(): String {
        return "DELETE FROM impressions"
    }
}
