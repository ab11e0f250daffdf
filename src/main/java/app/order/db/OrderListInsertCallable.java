/*
 * Room callable that passes a whole list of orders to the DAO's deletion adapter in one call,
 * inside a single transaction, and returns Unit on success.
 */
package app.order.db;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderListInsertCallable implements Callable {
   public final OrderDaoImpl dao;
   public final List items;

   public OrderListInsertCallable(OrderDaoImpl dao, ArrayList items) {
      this.dao = dao;
      this.items = items;
   }

   @Override
   public final Object call() throws Exception {
      OrderDaoImpl dao = this.dao;
      RoomDatabase database = dao.getDatabase();
      database.beginTransaction();
      try {
         // The list is handled within one transaction, so a failure part-way leaves none of the
         // list's changes committed.
         dao.getDeletionAdapter().handleMultiple((List) items);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
