/*
 * Renders one lazy-list item per index. It reads the topic at that index, derives the category and
 * title resource from the topic's type, and draws a HelpCenterRow that clicks through
 * HelpDeskClickLambda. Before drawing, it folds the scope and index results into the changed flags
 * and may skip the body.
 */
package app.helpdesk.ui

import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import helpcenter.HelpCenterTopic

import m0.e0_2
import m0.h_2

import wm.o_2

class HelpDeskItemsContent(
    private val items: List<HelpCenterTopic>,
    private val viewModel: HelpCenterViewModel
) : o_2<c0.f_2, Int, h_2, Int, Unit> {
    override fun N(
        scope: c0.f_2,
        index: Int,
        composer: h_2,
        changedFlags: Int
    ) {
        var changed = changedFlags
        // This runs only when the caller left the scope bits empty. It sets 4 or 2 depending on
        // composer.F(scope).
        if ((changed and 14) == 0) {
            changed = changed or if (composer.F(scope)) 4 else 2
        }
        if ((changed and 112) == 0) {
            changed = changed or if (composer.i(index)) 32 else 16
        }
        // The body is skipped only when the masked flags equal 146 and composer.r() is true. For
        // example, 2, 16 and 128 together give 146.
        if ((changed and 731) == 146 && composer.r()) {
            composer.w()
        } else {
            e0_2.a_5
            // index must lie within items, or List.get throws.
            val helpDeskObject = items[index]
            val type = helpDeskObject.type
            val category = androidx.activity.result.d_2.h(type)
            val titleRes = androidx.activity.result.d_2.i(type)
            HelpCenterRow(
                category,
                titleRes,
                HelpDeskClickLambda(viewModel, helpDeskObject),
                composer,
                0
            )
        }
    }
}
