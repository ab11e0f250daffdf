/*
 * Hand-written Hilt component tree below the app component. The retained component builds activity
 * components, which build fragment and view components, and each level reaches its dependencies
 * through the chain back to AppComponent. Builders keep the object passed to their setter, and
 * build refuses to run without it. Activity and fragment components satisfy many injector
 * interfaces with one private method that dispatches on the runtime class of the instance they
 * were built for, so neither the name nor the argument of the injector method called matters. View
 * models are registered by class name and resolved by reflection whenever Hilt's factory asks for
 * them.
 */
package app.di

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.EventTrackingManager
import app.browse.BrowseListFragment
import app.browse.map.BrowseMapFragment
import app.browse.map.FragmentEntryPoint
import app.cookies.CookiesDialogFragment
import app.discover2.DialogFragmentInjector
import app.discover2.DiscoverFragment
import app.discover2.SearchFragment
import app.email.prompt.EmailPromptFragmentInjector
import app.manufacturer.ui.ManufacturerFragment
import app.manufacturer.ui.ManufacturerFragmentInjector
import app.order.db.UserDataManager
import app.sheet.BottomSheetInjector
import app.terms.BottomSheetFragmentInjector
import app.ui.main.BrowseNavigator
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import drarefen.DrareFenInjector
import onboarding.OnboardingFragment
import app.browse.LayoutInjector
import app.browse.PopupInjector
import app.browse.ViewInjector
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The view model component's type: Hilt's factory looks view models up by class, the factory
 * lists them by class name.
 */
abstract class ViewModelMapProvider : ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

  /**
   * Keys are fully qualified class names, and each must load through Class.forName, or the lookup
   * below throws ClassNotFoundException.
   */
  abstract fun getViewModelProviders(): Map<String, Provider<ViewModel>>

  /**
   * Rebuilds the map on each call, loading each named class; mapKeys keeps the last entry if two
   * names yield the same class.
   */
  override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
      getViewModelProviders().mapKeys { Class.forName(it.key) }

  /**
   * Empty: no view model here is created through an assisted factory.
   */
  override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}

/**
 * The activity-retained component: outlives configuration changes with the screen's view models;
 * builds the screen's activity component and the view model components.
 */
class RetainedComponent(val component: AppComponent) : ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {

  /**
   * Created once per retained component, so every activity component built from it reports the
   * same lifecycle.
   */
  private val lifecycle =
      ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
          .provideActivityRetainedLifecycle()

  /**
   * Returns a new builder on each call, each one tied to this retained component.
   */
  override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityCBuilder(this)

  override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle

  /** Hilt's factory for the view models that ViewModelFactory builds; others go to the default one. */
  fun internalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
    // Builds a throwaway ViewModelFactory with an empty SavedStateHandle only to read its key
    // names; this happens again on each call.
    val keys = ViewModelFactory(component, this, SavedStateHandle()).getViewModelProviders().keys
    // Each registered class is mapped to true, and the resulting map is passed together with a
    // ViewModelCBuilder over this component.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        keys.associate { Class.forName(it) to true }, ViewModelCBuilder(this))
  }
}

class ViewModelCBuilder(val retained: RetainedComponent) : ViewModelComponentBuilder {
  /**
   * Must be set before build, which otherwise throws IllegalStateException.
   */
  var savedStateHandle: SavedStateHandle? = null

  override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
    savedStateHandle = handle
    return this
  }

  override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

  /**
   * Each build makes a separate ViewModelFactory from the app component, this retained component
   * and the handle.
   */
  override fun build(): ViewModelComponent =
      ViewModelFactory(retained.component, retained, checkNotNull(savedStateHandle) { "SavedStateHandle must be set" })
}

class ActivityCBuilder(val retained: RetainedComponent) : ActivityComponentBuilder {
  var activity: Activity? = null

  override fun activity(activity: Activity): ActivityComponentBuilder {
    this.activity = activity
    return this
  }

  /**
   * Throws IllegalStateException if activity was never set.
   */
  override fun build(): ActivityComponent =
      ActivityComp(retained, checkNotNull(activity) { "Activity must be set" })
}

/**
 * The activity component: each screen's Hilt base casts it to the screen's injector and calls it;
 * whichever injector is called, the members of the activity it was built for are filled.
 */
class ActivityComp(val retained: RetainedComponent, val activity: Activity) : ApplicationEntryPoint(),
    ActivityComponent {

  /**
   * Dispatches on the activity's runtime class: only the two listed types receive fields, and any
   * other activity is left untouched. The first matching is-check wins.
   */
  private fun injectMembers() {
    when (val screen = activity) {
      is ManufacturerAboutActivity -> screen.tracker = EventTrackingManager
      is BrowseBucketActivity -> screen.impressionHelper = retained.component.impressionHelperProvider.get()
    }
  }

  /**
   * Every injector entry point below ignores any argument and injects into the activity the
   * component was built for.
   */
  override fun inject() = injectMembers()
  override fun injectActivity() = injectMembers()
  override fun injectActivity3() = injectMembers()
  override fun injectActivity4() = injectMembers()
  override fun injectEditDataActivity() = injectMembers()
  override fun injectItemViewActivity(activity: ItemViewActivity) = injectMembers()
  override fun injectManufacturerAboutActivity() = injectMembers()
  override fun injectOrderListActivity() = injectMembers()
  override fun injectPaymentDetail() = injectMembers()
  override fun injectPostPurchaseActivity() = injectMembers()
  override fun injectProfileActivity() = injectMembers()
  override fun injectRatingActivity() = injectMembers()
  override fun injectStoreView() = injectMembers()
  override fun injectVoucherDetailActivity() = injectMembers()

  /**
   * Delegates to the retained component, so every call rebuilds the factory's key set.
   */
  override fun getHiltInternalFactoryFactory() = retained.internalFactoryFactory()

  /**
   * The fragment and view builders take this component, which gives them access to the app
   * component through retained.
   */
  override fun fragmentComponentBuilder(): FragmentComponentBuilder = FragmentCBuilder(this)

  override fun viewComponentBuilder(): ViewComponentBuilder = ViewCBuilder(this)
}

class FragmentCBuilder(val activityComp: ActivityComp) : FragmentComponentBuilder {
  var fragment: Fragment? = null

  override fun fragment(fragment: Fragment): FragmentComponentBuilder {
    this.fragment = fragment
    return this
  }

  /**
   * Throws IllegalStateException if fragment was never set.
   */
  override fun build(): FragmentComponent =
      FragmentComp(activityComp, checkNotNull(fragment) { "Fragment must be set" })
}

/**
 * The fragment component: the fragments' Hilt bases cast it to their injectors; whichever is
 * called, the members of the fragment it was built for are filled.
 */
class FragmentComp(val activityComp: ActivityComp, val fragment: Fragment) : AppEntryPointBase(),
    FragmentComponent, app.ui.main.FragmentInjector, app.fragment.FragmentInjector,
    app.browse.FragmentInjector, app.discover2.FragmentInjector, DialogFragmentInjector,
    BottomSheetInjector, BottomSheetFragmentInjector, EmailPromptFragmentInjector,
    ManufacturerFragmentInjector, DrareFenInjector, FragmentEntryPoint, app.favorites.FavoritesInjector,
    app.ui.storesignup.FragmentInjectedCallback, app.bottomsheet.BottomSheetComponent,
    app.bottomsheet.BottomSheetDialogComponent, app.purchase.PurchaseSuccessComponent,
    ralvanix.RalvaNixFragmentInjector {

  /**
   * Same dispatch as the activity component, on the fragment's runtime class. Four fragments get
   * an impressionHelper from the app component's provider, three get EventTrackingManager, and
   * CookiesDialogFragment also gets UserDataManager; other fragments get nothing.
   */
  private fun injectMembers() {
    // Reached through activityComp and its retained component, since a fragment component holds no
    // direct link to the app component.
    val component = activityComp.retained.component
    when (val screen = fragment) {
      is SearchFragment -> screen.impressionHelper = component.impressionHelperProvider.get()
      is DiscoverFragment -> screen.impressionHelper = component.impressionHelperProvider.get()
      is BrowseListFragment -> screen.impressionHelper = component.impressionHelperProvider.get()
      is app.favorites.FragmentFavorites -> screen.impressionHelper = component.impressionHelperProvider.get()
      is CookiesDialogFragment -> {
        // Assigned by name rather than fetched from a provider, so every fragment receives the
        // same object.
        screen.userDataManager = UserDataManager
        screen.eventTrackingManager = EventTrackingManager
      }
      is EmailPromptFragment -> screen.eventTrackingManager = EventTrackingManager
      is OnboardingFragment -> screen.eventTrackingManager = EventTrackingManager
    }
  }

  /**
   * Each override ignores its parameter; the fragment passed to the builder decides what is
   * filled.
   */
  override fun inject() = injectMembers()
  override fun injectFragment2() = injectMembers()
  override fun injectFragment() = injectMembers()
  override fun injectMoreStuffFragment() = injectMembers()
  override fun injectFragment(navigator: BrowseNavigator) = injectMembers()
  override fun injectFragment(browseListFragment: BrowseListFragment) = injectMembers()
  override fun injectFragment(manufacturerFragment: ManufacturerFragment) = injectMembers()
  override fun injectFragment(fragment: OnboardingFragment) = injectMembers()
  override fun inject(searchFragment: SearchFragment) = injectMembers()
  override fun inject(discoverFragment: DiscoverFragment) = injectMembers()
  override fun inject(emailPromptFragment: EmailPromptFragment) = injectMembers()
  override fun inject(fragment: BrowseMapFragment) = injectMembers()
  override fun injectFragmentFavorites(fragment: app.favorites.FragmentFavorites) = injectMembers()
  override fun injectBottomSheet() = injectMembers()
  override fun injectBottomSheetDialog() = injectMembers()
  override fun injectPurchaseSuccess() = injectMembers()

  /**
   * Walks up two levels to the retained component, which rebuilds the factory's key set each time.
   */
  override fun getHiltInternalFactoryFactory() = activityComp.retained.internalFactoryFactory()
}

class ViewCBuilder(val activityComp: ActivityComp) : ViewComponentBuilder {
  var view: View? = null

  override fun view(view: View): ViewComponentBuilder {
    this.view = view
    return this
  }

  /**
   * Throws IllegalStateException if view was never set.
   */
  override fun build(): ViewComponent = ViewComp(activityComp, checkNotNull(view) { "View must be set" })
}

/** The view component: the custom views' Hilt bases cast it to their injectors. */
class ViewComp(val activityComp: ActivityComp, val view: View) : ViewComponent, LayoutInjector,
    PopupInjector, ViewInjector, app.discover.ViewInjector, app.discover.ViewEntryPoint, filter.FilterButtonInjector,
    filter.SearchFilterInjector, GeneratedComponent {

  /**
   * Unlike the other components, each view injector here receives its target and fills it
   * directly.
   */
  override fun injectView(bucketView: app.discover.BucketView) {
    bucketView.impressionHelper = activityComp.retained.component.impressionHelperProvider.get()
  }

  /**
   * Empty: callers of this entry point get no fields set.
   */
  override fun injectLayout() {}

  override fun inject() {}

  override fun inject(singleStoreMapView: app.browse.SingleStoreMapView) {
    singleStoreMapView.experimentManager = app.ui.util.FeatureExperiments
  }

  /**
   * The parameter is cast to FilterButtonView, so any other ItemViewGroup passed here throws
   * ClassCastException.
   */
  override fun injectFilterButton(filterButtonView: app.browse.ItemViewGroup) {
    (filterButtonView as app.browse.filter.FilterButtonView).experimentManager = app.ui.util.FeatureExperiments
  }

  override fun injectSearchFilter() {}
}
