/*
 * Application base that builds the app-wide component and injects MainApplication once in
 * onCreate, before the platform's Application.onCreate runs.
 */
package app.di;

import android.app.Application;

import com.app.tgtg.MainApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import concurrency.CoroutineModule;

import datastore.DataStoreModule;

import modules.AppModule;
import modules.DatabaseModule;

import network.NetworkModule;

public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * Set on the first onCreate so that a repeated call does not inject twice.
   */
  public boolean injected = false;

  /**
   * The supplier builds an AppComponent from the application context and five modules, and the
   * manager calls it when the component is first requested.
   */
  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(
          new ComponentSupplier() {
            @Override
            public final AppComponent get() {
                return new AppComponent(
                        new ApplicationContextModule(BaseApplication.this),
                        new CoroutineModule(),
                        new AppModule(),
                        new DataStoreModule(),
                        new DatabaseModule(),
                        new NetworkModule());
            }
          });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The component must implement ApplicationInjector and this object must be a MainApplication;
    // otherwise the casts below throw ClassCastException.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent()).inject(((MainApplication) this));
    }
    super.onCreate();
  }
}
