/*
 * Builders and a component that tie the app component to Hilt's retained and service scopes. Each
 * builder records what Hilt passes to its setter and returns itself for chaining; build then wraps
 * the app component in a new component object. ServiceComp fills dependencies into services,
 * fetching them from providers on the app component at injection time.
 */
package app.di

import android.app.Service
import com.app.tgtg.services.notifications.TGTGFirebaseMessagingService
import com.app.tgtg.tasks.CheckIfUnredeemedJob
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.SavedStateHandleHolder

/**
 * Builders of the components below the app component; the screens' components are in
 * ScreenComponents.kt.
 */
class RetainedComponentBuilder(val component: AppComponent) : ActivityRetainedComponentBuilder {
  var savedStateHandleHolder: SavedStateHandleHolder? = null

  override fun savedStateHandleHolder(holder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
    savedStateHandleHolder = holder
    return this
  }

  /**
   * Each call builds a fresh RetainedComponent around the same app component.
   */
  override fun build(): ActivityRetainedComponent = RetainedComponent(component)
}

class ServiceCBuilder(val component: AppComponent) : ServiceComponentBuilder {
  var service: Service? = null

  override fun service(service: Service): ServiceComponentBuilder {
    this.service = service
    return this
  }

  override fun build(): ServiceComponent {
    // service must be set first; otherwise checkNotNull throws IllegalStateException with the
    // given message.
    return ServiceComp(component, checkNotNull(service) { "Service must be set" })
  }
}

/**
 * The service component: fills the members of the services in the build from the app component's
 * providers.
 */
class ServiceComp(val component: AppComponent, val service: Service) : ViewModelEntryPoint(),
    ServiceComponent {
  override fun injectCheckIfUnredeemedJob(checkIfUnredeemedJob: CheckIfUnredeemedJob) {
    // Each call asks the provider again, so whether jobs share one instance depends on that
    // provider's scope.
    checkIfUnredeemedJob.orderRepository = component.favoritesRepositoryProvider.get()
  }

  override fun injectService(tGTGFirebaseMessagingService: TGTGFirebaseMessagingService) {
    tGTGFirebaseMessagingService.pushTokenService = component.notificationRepositoryProvider.get()
  }
}
