package app.discover2

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.FunctionAdapter

class DiscoverFragment : Fragment() {

    /**
     * Prefers the owner's own default factory and falls back to the fragment's factory when the
     * owner does not provide one.
     */
    class ViewModelFactoryGetter(
        val fragment: Fragment,
        val vmOwner: Lazy<ViewModelStoreOwner>
    ) : Function0<ViewModelProvider.Factory?> {
        override fun invoke(): ViewModelProvider.Factory? {
            val defaultViewModelProviderFactoryTest: HasDefaultViewModelProviderFactory? =
                vmOwner.value as? HasDefaultViewModelProviderFactory?
            return (defaultViewModelProviderFactoryTest?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
        }
    }

    class ViewModelStoreGetter(val vmOwner: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore?> {
        override fun invoke(): ViewModelStore? {
            return vmOwner.value.viewModelStore
        }
    }

    /**
     * Owners that do not supply default creation extras get CreationExtras.Empty.
     */
    class CreationExtrasGetter(
        val owner: Lazy<ViewModelStoreOwner>
    ) : Function0<CreationExtras?> {
        override fun invoke(): CreationExtras? {
            val defaultViewModelCreationExtras: HasDefaultViewModelProviderFactory? = owner.value as? HasDefaultViewModelProviderFactory?
            return defaultViewModelCreationExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
    }

    class FragmentProvider(val fragment: Fragment) : Function0<Fragment> {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * The cast fails if the provided fragment is not a ViewModelStoreOwner; the value returned is
     * not wrapped again.
     */
    class ViewModelStoreOwnerProvider(val store: FragmentProvider) : Function0<ViewModelStoreOwner?> {
        override fun invoke(): ViewModelStoreOwner? {
            return store.invoke() as ViewModelStoreOwner?
        }
    }

    /**
     * These three providers use the host activity's factory, extras and store, so the view models
     * they create are shared across the activity; requireActivity throws if the fragment is
     * detached.
     */
    class DiscoverFactoryProvider(val fragment: Fragment) : Function0<ViewModelProvider.Factory?> {
        override fun invoke(): ViewModelProvider.Factory? {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    class DiscoverCreationExtrasProvider(val fragment: Fragment) : Function0<CreationExtras?> {
        override fun invoke(): CreationExtras? {
            return fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    class DiscoverStoreOwnerProvider(val fragment: Fragment) : Function0<ViewModelStore?> {
        override fun invoke(): ViewModelStore? {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Wraps a lambda as a LiveData observer.
     */
    class DiscoverFunctionObserver(val function: Function1<Any?, Any?>): Observer<Any?>, FunctionAdapter {

        override fun onChanged(t: Any?) {
            function.invoke(t)
        }

        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        /**
         * Equality and hash come from the wrapped function, so two wrappers around the same
         * function count as the same observer when it is removed.
         */
        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }
}
