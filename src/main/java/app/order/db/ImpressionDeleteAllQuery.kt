package app.order.db

import storage.DatabaseConnection
import storage.SharedStatement

/**
 * Shared statement that empties the table without bound arguments.
 */
class ImpressionDeleteAllQuery(
    connection: DatabaseConnection
) : SharedStatement(connection) {
    override fun createQuery(): String {
        return "DELETE FROM impressions"
    }
}
