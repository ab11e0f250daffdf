/*
 * Inflates its view through LottieViewBinding for display in the pager; onPause removes any
 * pending post of the playback runnable from the handler.
 */
package app.manufacturer.about

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.LottieViewBinding

class ThirdAboutFragment : Fragment() {
    private lateinit var binding: LottieViewBinding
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
        binding = LottieViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(autoAdvanceRunnable)
    }

}
