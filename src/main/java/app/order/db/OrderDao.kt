package app.order.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.order.OrderState

/**
 * The user's orders kept on the device, one row per receipt; OrderDaoImpl is its Room
 * implementation.
 */
@Dao
interface OrderDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertOrder(order: Order)

    @Query("DELETE FROM orders")
    suspend fun deleteAll()

    @Query("SELECT * FROM orders ORDER BY timeOfPurchase DESC")
    suspend fun getAllOrders(): List<Order>

    /** Sets the state (and the sync mark) of a stored order and returns it; null if none is stored. */
    @Transaction
    suspend fun getOrdersByIdAndState(orderId: String, state: OrderState, needsSync: Boolean): Order? =
        getOrderByReceiptId(orderId)?.also {
            it.state = state
            it.needsSync = needsSync
            updateOrder(it)
        }

    @Transaction
    suspend fun updateState(id: String, state: OrderState) {
        updateOrderStateById(state, id)
    }

    @Delete
    suspend fun deleteOrders(orders: ArrayList<Order>)

    @Query("SELECT * FROM orders WHERE state == 'ACTIVE'  ORDER BY timeOfPurchase DESC")
    suspend fun getActiveOrders(): List<Order>

    @Update
    suspend fun updateOrder(order: Order)

    @Query("UPDATE orders SET state = :state WHERE receiptId = :receiptId")
    suspend fun updateOrderStateById(state: OrderState, receiptId: String)

    @Query("DELETE FROM orders WHERE receiptId = :receiptId")
    suspend fun deleteByReceiptId(receiptId: String)

    @Query("SELECT * FROM orders WHERE receiptId = :receiptId")
    suspend fun getOrderByReceiptId(receiptId: String): Order?

    @Update
    suspend fun replaceOrder(order: Order)
}
