/*
 * Holds an inflated AnimatedTextBinding so OnboardingAdapter can rebind its views.
 */
package onboarding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AnimatedTextBinding

internal class OnboardingViewHolder(
    val binding: AnimatedTextBinding
): RecyclerView.ViewHolder(binding.rootView)
