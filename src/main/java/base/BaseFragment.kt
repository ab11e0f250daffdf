package base

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.MainActivityLauncher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * Base of the main screen's tab fragments (the navigator looks them up by their tab's tag); a tab
 * may name the destination it shows. A tab with no Hilt base of its own creates its view models
 * through its activity's Hilt view model factory; the Hilt bases override it with their own.
 */
abstract class BaseFragment : Fragment() {
    open fun getScreen(): MainActivityLauncher.Destination? = null

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(
            requireActivity() as ComponentActivity, super.defaultViewModelProviderFactory)
}
