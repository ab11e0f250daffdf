/*
 * Contract for every post-purchase step: show and hide on the main binding, and report priority,
 * active and blocking state.
 */
package app.postpurchase

import app.databinding.MainActivityBinding

abstract class PostPurchaseStep {
    abstract fun onShow(binding: MainActivityBinding)
    abstract fun onHide(binding: MainActivityBinding)
    abstract fun getPriority(): Int
    abstract fun isActive(): Boolean
    abstract fun isBlocking(): Boolean
    abstract fun deactivate()
}
