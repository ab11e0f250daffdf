/*
 * A deferred action that, when invoked, hands its fixed step to the post-purchase screen's
 * handler.
 */
package app.postpurchase2

import com.app.tgtg.activities.postpurchase.PostPurchaseActivity

class ShowStepAction(private val activity: PostPurchaseActivity, private val step: PostPurchaseStep) :
        () -> Unit {

    override fun invoke() { activity.handleScreenEvent(step) }
}
