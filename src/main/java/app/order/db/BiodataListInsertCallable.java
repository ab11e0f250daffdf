/*
 * Room callable that inserts every element of a list through the DAO's insert adapter within one
 * transaction, so either all rows commit or none do.
 */
package app.order.db;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BiodataListInsertCallable implements Callable {
   public final DaoImpressionImpl dao;
   public final List items;

   public BiodataListInsertCallable(DaoImpressionImpl dao, List items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final Object call() throws Exception {
      DaoImpressionImpl dao = this.dao;
      RoomDatabase database = dao.getDatabase();
      database.beginTransaction();
      try {
         // An empty list inserts nothing but still commits the transaction.
         dao.getInsertAdapter().insert((List) items);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
