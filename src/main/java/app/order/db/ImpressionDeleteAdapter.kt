/*
 * Deletion adapter for ImpressionEvent rows keyed on id: the statement's single parameter is bound
 * to each entity's id, so no other field affects which row is deleted.
 */
package app.order.db

import app.analytics.ImpressionEvent
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

class ImpressionDeleteAdapter(
    connection: RoomDatabase
) : EntityDeletionOrUpdateAdapter<ImpressionEvent>(connection) {
    override fun createQuery(): String {
        return "DELETE FROM `impressions` WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: ImpressionEvent) {
        statement.bindLong(1, entity.id.toLong())
    }
}
