/*
 * Makes a Firebase messaging service injectable. onCreate injects it once through a lazily built
 * Hilt service component, before the service's own setup runs.
 */
package app.notifications.hilt;

import com.app.tgtg.services.notifications.TGTGFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class TGTGMessagingServiceBase extends FirebaseMessagingService implements GeneratedComponentManager {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second injection if onCreate runs again on the same instance.
     */
    public boolean injected = false;

    @Override // com.google.firebase.messaging.FirebaseMessagingService, android.app.Service
    public final void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectService((TGTGFirebaseMessagingService) this);
        }
        // Injection comes before super.onCreate, so injected fields are set before
        // FirebaseMessagingService initialises.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field yields one ServiceComponentManager across
        // threads.
        if (this.serviceComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.serviceComponentManager == null) {
                    this.serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.serviceComponentManager.generatedComponent();
    }
}
