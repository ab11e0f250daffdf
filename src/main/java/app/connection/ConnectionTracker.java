package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzt;
import com.google.android.gms.common.wrappers.Wrappers;
import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

import java.util.NoSuchElementException;
import java.util.concurrent.Executor;

/**
 * A singleton that keeps track of the {@link ServiceConnection} objects bound through it, so that
 * {@link #unbindService(Context, ServiceConnection)} can unbind the connection that was actually registered.
 */
public final class ConnectionTracker {

	private static final String TAG = "ConnectionTracker";

	@NonNull
	public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections = new ConcurrentHashMap<>();
	public static final Object instanceLock = new Object();

	public static volatile ConnectionTracker instance = null;

	@NonNull
	public static ConnectionTracker getInstance() {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) {
					instance = new ConnectionTracker();
				}
			}
		}
		ConnectionTracker connectionTracker = instance;
		Preconditions.checkNotNull(connectionTracker);
		return connectionTracker;
	}

	/**
	 * Starts a connection to a service.
	 *
	 * @param context The context of the caller.
	 * @param intent The intent of which service to start the connection to.
	 * @param serviceConnection The service connection object for the connection.
	 * @param flags The flags specifying the behaviors of the connection.
	 */
	public final boolean bindService(
			@NonNull Context context, @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, int flags) {
		return doBindService(context, context.getClass().getName(), intent, serviceConnection, flags, null);
	}

	/**
	 * Disconnects a connection to a service.
	 *
	 * @param context The context of the caller.
	 * @param serviceConnection The connection object of which connection to disconnect.
	 */
	public final void unbindService(@NonNull Context context, @NonNull ServiceConnection serviceConnection) {
		// Only tracked connections are unbound through the map; anything else goes straight to the
		// context.
		if (!(serviceConnection instanceof zzt) && connections.containsKey(serviceConnection)) {
			try {
				// Unbind errors are swallowed, and finally drops the entry even then, so a failed
				// unbind cannot leave a stale record.
				context.unbindService(connections.get(serviceConnection));
			} catch (IllegalArgumentException | NoSuchElementException | IllegalStateException e) {
			} finally {
				connections.remove(serviceConnection);
			}
		} else {
			try {
				context.unbindService(serviceConnection);
			} catch (IllegalArgumentException | NoSuchElementException | IllegalStateException e) {
			}
		}
	}

	public final boolean doBindService(
			Context context,
			String callerName,
			Intent intent,
			ServiceConnection serviceConnection,
			int flags,
			Executor executor) {
		boolean bindServiceAdjacent;
		ComponentName componentName = intent.getComponent();
		if (componentName != null) {
			String packageName = componentName.getPackageName();
			"com.google.android.gms".equals(packageName);
			try {
				// Flag 2097152 is ApplicationInfo.FLAG_STOPPED; a missing package skips this check
				// and binding is still tried.
				int packageFlags = Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags;
				// refuse to bind into a stopped package
				if ((packageFlags & 2097152) != 0) {
					Log.w(TAG, "Attempted to bind to a service in a STOPPED package.");
					return false;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		// Untracked connections bind directly and never enter the map, so unbind also skips the
		// map for them.
		if (serviceConnection instanceof zzt) {
			// The executor overload exists only from API 29; otherwise the plain bindService call
			// is used.
			if (Build.VERSION.SDK_INT >= 29 && executor != null) {
				bindServiceAdjacent = context.bindService(intent, flags, executor, serviceConnection);
			} else {
				bindServiceAdjacent = context.bindService(intent, serviceConnection, flags);
			}
		} else {
			// putIfAbsent keeps the first registration; rebinding the same key keeps the stored
			// value.
			ServiceConnection currentConnection = connections.putIfAbsent(serviceConnection, serviceConnection);
			if (currentConnection != null && serviceConnection != currentConnection) {
				Log.w(TAG, String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
			}
			try {
				if (Build.VERSION.SDK_INT >= 29 && executor != null) {
					bindServiceAdjacent = context.bindService(intent, flags, executor, serviceConnection);
				} else {
					bindServiceAdjacent = context.bindService(intent, serviceConnection, flags);
				}
				// A refused bind removes the entry so a later unbind does not try to unbind what
				// was never bound.
				if (!bindServiceAdjacent) {
					connections.remove(serviceConnection, serviceConnection);
				}
			} catch (Throwable e) {
				// Any throw also drops the entry and is rethrown unchanged to the caller.
				connections.remove(serviceConnection, serviceConnection);
				throw e;
			}
		}
		return bindServiceAdjacent;
	}
}
