/*
 * Room callable that runs the DAO's shared delete-all statement inside a transaction and returns
 * Unit.
 */
package app.order.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BiodataClearCallable implements Callable {
   public final DaoImpressionImpl dao;

   public BiodataClearCallable(DaoImpressionImpl dao) {
      this.dao = dao;
   }

   @Override
   public final Object call() throws Exception {
      DaoImpressionImpl dao = this.dao;
      SharedSQLiteStatement deleteAllQuery = dao.getDeleteAllQuery();
      // The acquired statement must be handed back. The finally block releases it after
      // endTransaction, even when the delete throws.
      SupportSQLiteStatement _stmt = deleteAllQuery.acquire();
      RoomDatabase database = dao.getDatabase();
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         // Without this mark, endTransaction rolls the delete back.
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         deleteAllQuery.release(_stmt);
      }
   }
}
