/*
 * Room DAO for the impressions table: both inserts overwrite any row whose key clashes, deletion
 * goes by entity, and selectBatch reads a capped number of rows that getBatch builds on.
 */
package app.order.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.analytics.ImpressionEvent

@Dao
interface DaoImpression {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(impression: ImpressionEvent)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(impressions: List<ImpressionEvent>)

    @Query("DELETE FROM impressions")
    suspend fun deleteAll()

    @Delete
    suspend fun getByIds(impressions: List<ImpressionEvent>)

    @Query("SELECT * FROM impressions LIMIT :limit")
    suspend fun selectBatch(limit: Int): List<ImpressionEvent>

    // Reads up to batchSize impressions and deletes them in the same transaction
    @Transaction
    suspend fun getBatch(batchSize: Int): List<ImpressionEvent> {
        val batch = selectBatch(batchSize)
        getByIds(batch)
        return batch
    }
}
