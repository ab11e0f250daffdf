package app.location;

import com.google.android.gms.location.LocationResult;

import app.api2.ListenerHolder;
import app.locationapi.LocationResultListener;

/**
 * Delivers one LocationResult. The listener must be a LocationResultListener, and complete does
 * nothing.
 */
public final class LocationResultNotifier implements ListenerHolder.Notifier {
    public final LocationResult result;

    @Override // app.api2.ListenerHolder.Notifier
    public final void complete() {
    }

    public LocationResultNotifier(LocationResult result) {
        this.result = result;
    }

    @Override // app.api2.ListenerHolder.Notifier
    public final void notifyListener(Object listener) {
        ((LocationResultListener) listener).onLocationResult(this.result);
    }
}
