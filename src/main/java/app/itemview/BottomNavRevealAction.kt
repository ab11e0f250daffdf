/*
 * When invoked with an animation, which it ignores, it reveals the bottom navigation layout, and
 * also its shadow unless the view model reports the item as ending soon.
 */
package app.itemview

import android.view.View
import android.view.animation.Animation
import app.databinding.ItemDetailBinding
import com.app.tgtg.activities.itemview.ItemViewActivity

class BottomNavRevealAction(
    private val activity: ItemViewActivity,
    private val binding: ItemDetailBinding,
) : (Animation) -> Unit {
    override fun invoke(animation: Animation) {
        val viewModel = activity.viewModel
        if (!viewModel.isEndingSoon) {
            binding.bottomNavShadow.visibility = View.VISIBLE
        }
        binding.bottomNavLayout.visibility = View.VISIBLE
    }
}
