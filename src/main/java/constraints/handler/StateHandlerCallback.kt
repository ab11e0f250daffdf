/*
 * Adds nothing to DrawableTarget; it names the target a ConstraintsStateHandler reports to.
 */
package constraints.handler

import app.ui.drawable.DrawableTarget

interface StateHandlerCallback : DrawableTarget
