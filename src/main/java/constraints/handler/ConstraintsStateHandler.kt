/*
 * Turns a DrawableState into at most one callback call. Loading passes its placeholder to
 * onLoadStarted, Failed passes errorDrawable() to onLoadFailed, and other states trigger nothing.
 * Factory builds the handlers.
 */
package constraints.handler

import drawablestate.DrawableState
import drawablestate.Failed
import drawablestate.Loading

class ConstraintsStateHandler(val callback: StateHandlerCallback, val state: DrawableState) {

    fun dispatchState() {
        when (state) {
            is Loading -> callback.onLoadStarted(state.placeholder)
            is Failed -> {
                callback.onLoadFailed(state.errorDrawable())
            }
        }
    }

    class Factory : StateHandlerFactory {
        override fun create(callback: StateHandlerCallback,
            state: DrawableState
        ): ConstraintsStateHandler {
            return ConstraintsStateHandler(callback, state)
        }

        /**
         * Every Factory equals every other one, and hashCode depends only on the class, so equal
         * factories hash alike.
         */
        override fun equals(other: Any?): Boolean {
            return other is Factory
        }

        override fun hashCode(): Int {
            return this::class.java.hashCode()
        }
    }
}
