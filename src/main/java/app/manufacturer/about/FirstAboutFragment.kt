/*
 * Shows an animation view that starts playing one second after the fragment resumes. The pending
 * start is withdrawn on pause, so a page left within that second never plays. Each resume
 * schedules it again.
 */
package app.manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.AnimationBinding

class FirstAboutFragment : Fragment() {
    private lateinit var binding: AnimationBinding
    /**
     * The handler is built at construction, and the !! fails if the constructing thread has no
     * Looper.
     */
    private val handler = Handler(Looper.myLooper()!!)
    private val autoAdvanceRunnable = Runnable { binding.animationView.playAnimation() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = AnimationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoAdvanceRunnable)
    }

    override fun onResume() {
        super.onResume()
        handler.postDelayed(autoAdvanceRunnable, 1000)
    }


}
