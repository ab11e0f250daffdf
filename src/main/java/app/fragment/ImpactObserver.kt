/*
 * Forwards each non-null Impact it receives to MoreStuffFragment.showImpact and ignores null
 * values.
 */
package app.fragment

import com.app.tgtg.model.remote.user.response.Impact

class ImpactObserver(private val fragment: MoreStuffFragment) : Function1<Impact?, Unit> {
    override fun invoke(impact: Impact?) {
        if (impact != null) {
            fragment.showImpact(impact)
        }
    }
}
