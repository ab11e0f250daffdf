package app.di

/**
 * Forwards every received value to [function]; [type] tells the call sites apart.
 */
class FunctionConsumer(
  val type: Int,
  val function: Function1<Any?, Any?>
) : ig.e_2<Any?>, mk.c_2.c_3<Any?>, am.b_2<Any?> {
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
