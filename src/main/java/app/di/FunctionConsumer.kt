package app.di

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

/**
 * Forwards every received value to [function]; [type] tells the call sites apart.
 */
class FunctionConsumer(
  val type: Int,
  val function: Function1<Any?, Any?>
) : OnSuccessListener<Any?>, Consumer<Any?> {
  /**
   * A success callback and a consumed value take the same path here.
   */
  override fun onSuccess(t: Any?) {
    function.invoke(t)
  }

  override fun accept(t: Any?) {
    function.invoke(t)
  }
}
