/*
 * Hand-written Room code for the impressions DAO: an insertion adapter writes every
 * ImpressionEvent field into a fixed sixteen-parameter statement, a deletion adapter removes rows
 * by id, and selectBatch rebuilds events column by column from a cursor. getByIds and insert each
 * open and commit their own transaction around the adapter call. getBatch nests selectBatch and
 * getByIds inside one outer withTransaction, so the read and the delete commit or roll back
 * together.
 */
package app.order.db

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import app.analytics.ImpressionContextType
import app.analytics.ImpressionEvent
import java.util.concurrent.Callable

/**
 * Room implementation of DaoImpression; each statement runs through CoroutinesRoom.execute on
 * the given database.
 */
class DaoImpressionImpl(
    val database: RoomDatabase
) : DaoImpression {

    /**
     * Bind indexes 1 to 16 follow the column order in the SQL below, so adding or moving a column
     * means renumbering bind to match.
     */
    val insertAdapter = object : EntityInsertionAdapter<ImpressionEvent>(database) {
        override fun createQuery(): String {
            // nullif sends an id of 0 as NULL instead of 0, while any other id is written as given
            // and OR REPLACE overwrites the row it clashes with.
            return "INSERT OR REPLACE INTO `impressions` (`sessionId`,`timeStampUtc`,`timeStampLocal`,`itemId`,`contextType`,`itemStock`,`discoverBucketId`,`itemPositionHorizontal`,`itemPositionVertical`,`coverPictureId`,`logoPictureId`,`deeplinkId`,`platform`,`version`,`storeName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"
        }

        override fun bind(statement: SupportSQLiteStatement, entity: ImpressionEvent) {
            val sessionId = entity.sessionId
            if (sessionId == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, sessionId)
            }
            val timeStampUtc = entity.timeStampUtc
            if (timeStampUtc == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, timeStampUtc)
            }
            val timeStampLocal = entity.timeStampLocal
            if (timeStampLocal == null) {
                statement.bindNull(3)
            } else {
                statement.bindString(3, timeStampLocal)
            }
            val itemId = entity.itemId
            if (itemId == null) {
                statement.bindNull(4)
            } else {
                statement.bindString(4, itemId)
            }
            // Stored as the enum's toString text, and selectBatch reads it back with valueOf, so
            // that text must equal a constant name or reading the row throws.
            val contextType = entity.contextType?.toString()
            if (contextType == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, contextType)
            }
            statement.bindLong(6, entity.itemStock.toLong())
            val discoverBucketId = entity.discoverBucketId
            if (discoverBucketId == null) {
                statement.bindNull(7)
            } else {
                statement.bindString(7, discoverBucketId)
            }
            val itemPositionHorizontal = entity.itemPositionHorizontal
            if (itemPositionHorizontal == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, itemPositionHorizontal.toLong())
            }
            val itemPositionVertical = entity.itemPositionVertical
            if (itemPositionVertical == null) {
                statement.bindNull(9)
            } else {
                statement.bindLong(9, itemPositionVertical.toLong())
            }
            val coverPictureId = entity.coverPictureId
            if (coverPictureId == null) {
                statement.bindNull(10)
            } else {
                statement.bindString(10, coverPictureId)
            }
            val logoPictureId = entity.logoPictureId
            if (logoPictureId == null) {
                statement.bindNull(11)
            } else {
                statement.bindString(11, logoPictureId)
            }
            val deeplinkId = entity.deeplinkId
            if (deeplinkId == null) {
                statement.bindNull(12)
            } else {
                statement.bindString(12, deeplinkId)
            }
            val platform = entity.platform
            if (platform == null) {
                statement.bindNull(13)
            } else {
                statement.bindString(13, platform)
            }
            val version = entity.version
            if (version == null) {
                statement.bindNull(14)
            } else {
                statement.bindString(14, version)
            }
            val storeName = entity.storeName
            if (storeName == null) {
                statement.bindNull(15)
            } else {
                statement.bindString(15, storeName)
            }
            statement.bindLong(16, entity.id.toLong())
        }
    }

    val deleteAdapter = ImpressionDeleteAdapter(database)

    val deleteAllQuery = ImpressionDeleteAllQuery(database)

    /**
     * Deletes the rows whose ids match the given events; handleMultiple runs the id-keyed delete
     * once per entity, and an empty list commits with nothing removed.
     */
    override suspend fun getByIds(impressions: List<ImpressionEvent>) {
        val callable = Callable {
            database.beginTransaction()
            try {
                deleteAdapter.handleMultiple(impressions)
                // Reached only if every delete returned; otherwise endTransaction in finally rolls
                // back all deletes made in this call.
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
        // true tells CoroutinesRoom the block runs in a transaction, so it is dispatched on the
        // database's transaction executor.
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun insertAll(impressions: List<ImpressionEvent>) {
        CoroutinesRoom.execute(database, true, BiodataListInsertCallable(this, impressions))
    }

    override suspend fun getBatch(batchSize: Int): List<ImpressionEvent> {
        // The beginTransaction inside getByIds nests within this one, so a failed delete rolls
        // back the whole batch and the caller gets the exception instead of the rows.
        return database.withTransaction {
            val batch = selectBatch(batchSize)
            getByIds(batch)
            // With batchSize 10 and 4 rows stored, all 4 come back and the table is left empty.
            batch
        }
    }

    override suspend fun insert(impression: ImpressionEvent) {
        val callable: Callable<Unit> = object : Callable<Unit> {
            override fun call() {
                database.beginTransaction()
                try {
                    insertAdapter.insert(impression)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }
        CoroutinesRoom.execute(database, true, callable)
    }

    override suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, BiodataClearCallable(this))
    }

    override suspend fun selectBatch(limit: Int): List<ImpressionEvent> {
        // acquire takes a pooled query with one argument slot, and it must be released, which the
        // finally block does after the cursor closes.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM impressions LIMIT ?", 1)
        query.bindLong(1, limit.toLong())
        // The signal is handed to execute so that cancelling the coroutine can cancel the read.
        val signal = CancellationSignal()
        val callable = Callable {
            val cursor = query(database, query, false, null)
            try {
                // Resolves a column's index by name and throws if the table lacks it, and it is
                // looked up again for every row.
                val column = { name: String -> getColumnIndexOrThrow(cursor, name) }
                val result = ArrayList<ImpressionEvent>(cursor.count)
                while (cursor.moveToNext()) {
                    // Both helpers map SQL NULL to Kotlin null, leaving non-null fields to the !!
                    // checks below.
                    fun text(name: String) = column(name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
                    fun int(name: String) = column(name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
                    // A NULL in a required column throws at its !!, and unknown contextType text
                    // throws in valueOf; either exception discards the partial list and reaches
                    // the caller after finally runs.
                    result.add(
                        ImpressionEvent(
                            text("sessionId")!!, text("timeStampUtc")!!, text("timeStampLocal")!!, text("itemId")!!,
                            ImpressionContextType.valueOf(text("contextType")!!), int("itemStock")!!,
                            text("discoverBucketId"), int("itemPositionHorizontal"), int("itemPositionVertical"),
                            text("coverPictureId"), text("logoPictureId"), text("deeplinkId"), text("platform"),
                            text("version"), text("storeName"), int("id")!!
                        )
                    )
                }
                result
            } finally {
                cursor.close()
                query.release()
            }
        }
        // false means no transaction is opened here, although inside getBatch the outer
        // withTransaction already covers this read.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }
}
