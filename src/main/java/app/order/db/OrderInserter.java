/*
 * Inserts one Order through the DAO's insertion adapter inside a Room transaction, wrapped as a
 * Callable so the caller chooses the thread; call returns Kotlin's Unit.
 */
package app.order.db;

import com.app.tgtg.model.remote.Order;

import java.util.concurrent.Callable;

import kotlin.Unit;
import androidx.room.RoomDatabase;

public final class OrderInserter implements Callable {
    public final OrderDaoImpl database;
    public final Order order;

    public OrderInserter(OrderDaoImpl database, Order order) {
        this.database = database;
        this.order = order;
    }

    @Override
    public final Object call() throws Exception {
        final OrderDaoImpl database = this.database;
        final RoomDatabase _connection = database.getDatabase();
        _connection.beginTransaction();
        try {
            database.getInsertionAdapter().insert(order);
            // Reached only if insert did not throw; otherwise endTransaction rolls the write back.
            _connection.setTransactionSuccessful();
            return Unit.INSTANCE;
        }
        finally {
            _connection.endTransaction();
        }
    }
}
