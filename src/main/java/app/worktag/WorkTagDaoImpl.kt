/*
 * Implements WorkTagDao on a Room database: tags are inserted one row per tag, deleted by work
 * spec id, and read back as distinct tag strings. Inserts and deletes each run in their own
 * transaction after asserting that no suspending transaction is active, and reusable statements
 * are acquired and released around each use.
 */
package app.worktag

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

internal class WorkTagDaoImpl(
    private val __db: RoomDatabase
) : WorkTagDao {
  private val __insertAdapterOfWorkTag: EntityInsertionAdapter<WorkTag> = WorkTagInsertionAdapter(__db
      )

  private val __deleteAdapterOfWorkTag: SharedSQLiteStatement = WorkTagDeleteStatement(__db)

  /**
   * Each call opens its own transaction, so unless the caller holds an outer one, addTags commits
   * tags one at a time and a failure partway leaves earlier tags stored.
   */
  public fun insert(workTag: WorkTag) {
    __db.assertNotSuspendingTransaction()
    __db.beginTransaction()
    try {
      __insertAdapterOfWorkTag.insert(workTag)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun addTags(workSpecId: String?, tags: Set<String>): Unit    {
    tags.forEach() action@ { tag ->
      insert(WorkTag(tag, workSpecId))
    }
  }

  public override fun deleteTags(workSpecId: String) {
    __db.assertNotSuspendingTransaction()
    // The shared statement is released in finally so it can be reused even if the delete throws.
    val _stmt: SupportSQLiteStatement = __deleteAdapterOfWorkTag.acquire()
    var _argIndex = 1
    _stmt.bindString(_argIndex, workSpecId)
    __db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
      __deleteAdapterOfWorkTag.release(_stmt)
    }
  }

  public override fun getTags(workSpecId: String?): List<String?> {
    val _sql: String = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex = 1
    // A null id binds SQL NULL, and work_spec_id=NULL is never true in SQL, so a null id returns
    // an empty list.
    if (workSpecId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, workSpecId)
    }
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false)
    try {
      // Column 0 is the only selected column; null tags are kept as null entries.
      val _result: MutableList<String?> = ArrayList<String?>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: String?
        if (_cursor.isNull(0)) {
          _item = null
        } else {
          _item = _cursor.getString(0)
        }
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  private class WorkTagInsertionAdapter(
    db: RoomDatabase
  ) : EntityInsertionAdapter<WorkTag>(db) {
    /**
     * OR IGNORE makes an insert that hits a uniqueness or similar constraint skip silently instead
     * of failing.
     */
    protected override fun createQuery(): String =
        "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: WorkTag) {
      if (entity.tag == null) {
        statement.bindNull(1)
      } else {
        statement.bindString(1, entity.tag)
      }
      if (entity.workSpecId == null) {
        statement.bindNull(2)
      } else {
        statement.bindString(2, entity.workSpecId)
      }
    }
  }

  private class WorkTagDeleteStatement(
    db: RoomDatabase
  ) : SharedSQLiteStatement(db) {
    protected override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
  }
}
