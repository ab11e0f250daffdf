/*
 * Room-backed store of (id, secret) rows in the biodata table: save upserts a Biodata, load reads
 * the secret for one id, and remove deletes that id. Each method wraps a Callable in
 * CoroutinesRoom.execute, so the work runs off the caller and its result arrives through the
 * Continuation. Writes run inside an explicit transaction. Each method acquires a statement or
 * query and releases it in a finally block.
 */
package app.order.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import model.Biodata;

public final class BiodataDaoImpl implements SettingsStore {
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every save.
   */
  public final BiodataInsertAdapter insertAdapter;

  public final BiodataDeleteAdapter deleteAdapter;

  public BiodataDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new BiodataInsertAdapter(database);
    new BiodataUpdateAdapter(database);
    this.deleteAdapter = new BiodataDeleteAdapter(database);
  }

  @Override
  public final Object save(final Biodata biodata, final Continuation<? super Unit> $completion) {
    // The true argument marks this as a write that Room runs in a transaction context.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // The insert uses INSERT OR REPLACE, so saving a Biodata that conflicts with an existing
          // row replaces that row instead of failing.
          insertAdapter.insert(biodata);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public final Object load(final String id, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and since id = NULL is never true in SQL, load finds no row and
    // yields null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          // Only the first row is read. Both "no row" and a NULL secret produce null.
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released only after the cursor is closed, whether or not reading
          // succeeded.
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public final Object remove(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        int _argIndex = 1;
        // As in load, a null id matches and deletes nothing.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    }, $completion);
  }
}
