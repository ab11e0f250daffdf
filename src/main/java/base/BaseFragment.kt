package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.util.MainActivityLauncher
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the main screen's tab fragments (the navigator looks them up by their tab's tag); a tab
 * may name the destination it shows. A tab with no Hilt base of its own gets its fragment component
 * and the Hilt view model factory here; the Hilt bases override both.
 */
abstract class BaseFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }

    open fun getScreen(): MainActivityLauncher.Destination? = null

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
