/*
 * Callback that writes its Boolean argument into a shared Ref.BooleanRef, so other lambdas holding
 * that same ref can read it.
 */
package app.discover2

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SetBooleanFlagAction(private val flag: Ref.BooleanRef) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        flag.element = p1
    }
}
