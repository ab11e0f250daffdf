package app.order.db;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Suspend-function adapter that calls the DAO's default getBatch with a batch of 500.
 */
public final class ExpiredBiodataCleanup implements Function1 {
   public final DaoImpressionImpl dao;
   public final int timeoutMillis;

   public ExpiredBiodataCleanup(DaoImpressionImpl dao) {
      this.dao = dao;
      this.timeoutMillis = 500;
   }

   @Override
   public final Object invoke(Object o) {
      // The single argument is the caller's continuation.
      Continuation continuation = (Continuation) o;
      return DaoImpression.DefaultImpls.getBatch(this.dao, this.timeoutMillis, continuation);
   }
}
