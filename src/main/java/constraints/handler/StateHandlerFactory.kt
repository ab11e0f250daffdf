/*
 * Builds a ConstraintsStateHandler for a callback and a state, with FACTORY as one shared
 * ConstraintsStateHandler.Factory.
 */
package constraints.handler

import drawablestate.DrawableState

interface StateHandlerFactory {

    fun create(callback: StateHandlerCallback, state: DrawableState): ConstraintsStateHandler

    companion object {
        @JvmField
        val FACTORY = ConstraintsStateHandler.Factory()
    }
}
