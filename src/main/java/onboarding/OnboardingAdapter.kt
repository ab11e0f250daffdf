/*
 * Turns a fixed list of onboarding items into pages. onCreateViewHolder inflates one
 * AnimatedTextBinding per holder, and onBindViewHolder fills it with the item at the given
 * position: its animation, title and body.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnimatedTextBinding

internal class OnboardingAdapter(
    private val onboardingList: List<OnboardingItemData>
) : RecyclerView.Adapter<OnboardingViewHolder>() {

    override fun getItemCount(): Int = onboardingList.size

    override fun onBindViewHolder(
        holder: OnboardingViewHolder,
        position: Int
    ) {
        holder.binding.apply {
            val item = onboardingList[position]
            animationView.setAnimation(item.animationFile)
            titleView.setText(item.title)
            subtitleView.setText(item.body)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): OnboardingViewHolder {
        // Passing parent with attachToRoot false lets the layout use the parent's layout params
        // while RecyclerView attaches the view itself.
        val binding = AnimatedTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OnboardingViewHolder(binding)
    }
}
