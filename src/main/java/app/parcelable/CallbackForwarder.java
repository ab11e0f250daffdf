package app.parcelable;

import gmsclient.ConnectionListener;

/**
 * Forwards connection events unchanged to the wrapped listener.
 */
public final class CallbackForwarder implements ServiceClient.ConnectionCallbacks {
	public final ConnectionListener callbacks;

	public CallbackForwarder(ConnectionListener callbacks) {
		this.callbacks = callbacks;
	}

	@Override
	public final void onConnected() {
		callbacks.onConnected();
	}

	@Override
	public final void onConnectionSuspended(int connectionHint) {
		callbacks.onConnectionSuspended(connectionHint);
	}
}
