/*
 * Single-argument function that holds an order id and a state; invoking it with a Continuation
 * calls the DAO's default updateState.
 */
package app.order.db;

import com.app.tgtg.model.remote.order.OrderState;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Suspend-function adapter that calls the DAO's default updateState.
 */
public final class OrderStateUpdateFunction implements Function1 {
   public final OrderDaoImpl dao;
   public final String id;
   public final OrderState state;

   public OrderStateUpdateFunction(OrderDaoImpl dao, String id, OrderState state) {
      this.dao = dao;
      this.id = id;
      this.state = state;
   }

   @Override
   public final Object invoke(Object o) {
      // Kotlin compiles an interface's default method body into DefaultImpls, so this runs that
      // body on this DAO. The result may be the coroutine-suspended marker.
      Continuation continuation = (Continuation) o;
      return OrderDao.DefaultImpls.updateState(this.dao, this.id, this.state, continuation);
   }
}
