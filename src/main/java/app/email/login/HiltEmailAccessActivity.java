/*
 * Base activity that wires Hilt into EmailAccessActivity. Its constructor registers an
 * EmailAccessOnContextListener so that injection runs once a context exists. generatedComponent
 * lazily creates one ActivityComponentManager per activity, and the default ViewModel factory is
 * wrapped by Hilt's DefaultViewModelFactories.
 */
package app.email.login;

import androidx.lifecycle.ViewModelProvider;

import app.inappupdate.InAppUpdateActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltEmailAccessActivity extends InAppUpdateActivity implements GeneratedComponentManager {
  /**
   * Volatile, so the unlocked null check in generatedComponent sees a fully built manager.
   */
  public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * The context listener reads and sets this flag, and it turns true once injection has been
   * attempted.
   */
  public boolean injected = false;

  public HiltEmailAccessActivity() {
    super();
    addOnContextAvailableListener(new EmailAccessOnContextListener(this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentLock: only the first caller creates the manager, and
    // later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }
}
