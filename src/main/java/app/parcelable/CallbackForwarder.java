/*
 * Adapts a ConnectionCallbacks object to the BaseGmsClient callback interface by passing each
 * connect and suspend event, with its argument unchanged, to the wrapped callbacks.
 */
package app.parcelable;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

public final class CallbackForwarder implements com.google.android.gms.common.internal.BaseGmsClient.BaseConnectionCallbacks {
	public final ConnectionCallbacks callbacks;

	public CallbackForwarder(ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public final void onConnected(android.os.Bundle connectionHint) {
		callbacks.onConnected(connectionHint);
	}

	@Override
	public final void onConnectionSuspended(int connectionHint) {
		callbacks.onConnectionSuspended(connectionHint);
	}
}
