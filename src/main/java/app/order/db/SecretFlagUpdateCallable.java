/*
 * Room callable that binds a boolean and an id to the DAO's shared statement and executes it in
 * one transaction.
 */
package app.order.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SecretFlagUpdateCallable implements Callable {
   public final OrderDaoImpl dao;
   public final boolean shouldHaveReview;
   public final String id;

   public SecretFlagUpdateCallable(OrderDaoImpl dao, boolean shouldHaveReview, String id) {
      this.dao = dao;
      this.shouldHaveReview = shouldHaveReview;
      this.id = id;
   }

   @Override
   public final Object call() throws Exception {
      OrderDaoImpl dao = this.dao;
      SharedSQLiteStatement deleteOrderStatement = dao.getDeleteOrderStatement();
      SupportSQLiteStatement _stmt = deleteOrderStatement.acquire();
      // SQLite has no boolean type, so the flag binds at index 1 as 1 for true and 0 for false.
      _stmt.bindLong(1, (long) (shouldHaveReview ? 1 : 0));
      String id = this.id;
      // A null id binds SQL NULL at index 2.
      if (id == null) {
         _stmt.bindNull(2);
      } else {
         _stmt.bindString(2, id);
      }
      RoomDatabase database = dao.getDatabase();
      database.beginTransaction();
      try {
         _stmt.executeUpdateDelete();
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
         // The statement is handed back to the shared statement for reuse only after the
         // transaction ends, on success or failure.
         deleteOrderStatement.release(_stmt);
      }
   }
}
