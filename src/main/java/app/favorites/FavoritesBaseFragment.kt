/*
 * Gives the favourites tab its Hilt wiring: a component manager created on first use, a wrapped
 * context and inflater, and a one-time injection. On attach the context wrapper is made first and
 * injection follows; injection casts the fragment to FragmentFavorites, so only that subclass can
 * use this base.
 */
package app.favorites

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import app.ui.util.MainActivityLauncher.Destination
import base.BaseFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the favourites tab: holds its Hilt component, injects FragmentFavorites once it is
 * attached, and names the tab the screen is shown under.
 */
abstract class FavoritesBaseFragment : BaseFragment(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: FragmentComponentManager? = null
    private val componentLock = Any()
    private var contextWrapper: ContextWrapper? = null
    /**
     * Both onAttach overloads call inject, so this flag keeps the injection to a single run.
     */
    private var injected = false

    /** The tab this screen is shown under; reported as the source of items opened from it. */
    abstract val sourceType: Destination

    override fun getScreen(): Destination? = sourceType

    override fun getContext(): Context? {
        // Null only before the first attach; once the wrapper exists it is returned even when the
        // host context is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null
        }
        initContextWrapper()
        return contextWrapper
    }

    /**
     * Hilt's fragment factory, falling back to the default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun generatedComponent(): Any {
        // Double-checked: the lock is taken only while no manager exists, and the volatile field
        // lets other threads see the new one.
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
        // Views inflated through this inflater get a context wrapping this fragment, so they can
        // reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    private fun initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
        }
    }

    private fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as FavoritesInjector).injectFragmentFavorites(this as FragmentFavorites)
        }
    }
}
