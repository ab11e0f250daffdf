/*
 * Room callable that passes one Order to the DAO's update adapter inside a transaction and returns
 * Unit once it commits.
 */
package app.order.db;

import androidx.room.RoomDatabase;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class OrderInsertCallable implements Callable {
   public final OrderDaoImpl dao;
   public final Order order;

   public OrderInsertCallable(OrderDaoImpl dao, Order order) {
      this.dao = dao;
      this.order = order;
   }

   @Override
   public final Object call() throws Exception {
      OrderDaoImpl dao = this.dao;
      RoomDatabase database = dao.getDatabase();
      database.beginTransaction();
      try {
         // If handle throws, the finally block ends the transaction without the success mark, so
         // Room rolls it back.
         dao.getUpdateAdapter().handle(order);
         database.setTransactionSuccessful();
         return Unit.INSTANCE;
      } finally {
         database.endTransaction();
      }
   }
}
