package app.favorites

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.util.MainActivityLauncher.Destination
import base.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the favourites tab: holds its Hilt component, injects FragmentFavorites once it is
 * attached, and names the tab the screen is shown under.
 */
abstract class FavoritesBaseFragment : BaseFragment(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ViewComponentManager.FragmentContextWrapper? = null
    private var injected = false

    /** The tab this screen is shown under; reported as the source of items opened from it. */
    abstract val sourceType: Destination

    override fun getScreen(): Destination? = sourceType

    override fun getContext(): Context? {
        if (super.getContext() == null && contextWrapper == null) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initContextWrapper()
        inject()
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        initContextWrapper()
        inject()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ViewComponentManager.FragmentContextWrapper(inflater, this))
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = ViewComponentManager.FragmentContextWrapper(super.getContext(), this)
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FavoritesInjector).injectFragmentFavorites(this as FragmentFavorites)
        }
    }
}
