package app.order.db

import app.analytics.ImpressionEvent
import storage.DatabaseConnection
import storage.EntityAdapter
import sql.SqlStatement

/**
 * Deletes by primary key alone; other fields of the event are ignored.
 */
class ImpressionDeleteAdapter(
    connection: DatabaseConnection
) : EntityAdapter(connection, 0) {
    override fun createQuery(): String {
        return "DELETE FROM `impressions` WHERE `id` = ?"
    }

    override fun bind(statement: SqlStatement, value: Any?) {
        val entity = value as ImpressionEvent
        statement.bindLong(1, entity.id.toLong())
    }
}
