// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk 2.x), which the package
// registry does not serve. Events are checked as the SDK checks them and kept in memory, unsent:
// there is no Amplitude server here.
package com.amplitude.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeClient {
    private static final String TAG = "com.amplitude.api.AmplitudeClient";

    final String instanceName;
    Context context;
    String apiKey;
    String userId;
    boolean trackingSessionEvents = true;
    boolean usingForegroundTracking;
    boolean inForeground;
    final JSONObject userProperties = new JSONObject();
    /** Logged events waiting for an upload. */
    final List<JSONObject> unsentEvents = new ArrayList<>();

    AmplitudeClient(String instanceName) {
        this.instanceName = instanceName;
    }

    public synchronized AmplitudeClient initialize(Context context, String apiKey) {
        if (context == null || apiKey == null || apiKey.isEmpty()) {
            Log.e(TAG, "Argument context and apiKey cannot be null or blank in initialize()");
            return this;
        }
        this.context = context.getApplicationContext();
        this.apiKey = apiKey;
        return this;
    }

    /** Tracks when the app goes to the background and comes back, once per client. */
    public AmplitudeClient enableForegroundTracking(Application app) {
        if (usingForegroundTracking || !contextAndApiKeySet("enableForegroundTracking()")) {
            return this;
        }
        usingForegroundTracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { inForeground = true; }
            @Override public void onActivityPaused(Activity activity) { inForeground = false; }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        return this;
    }

    /** Whether session start and end events are logged on their own. */
    public AmplitudeClient trackSessionEvents(boolean trackingSessionEvents) {
        this.trackingSessionEvents = trackingSessionEvents;
        return this;
    }

    public void logEvent(String eventType, JSONObject eventProperties, JSONObject groups, long timestamp, boolean outOfSession) {
        if (eventType == null || eventType.trim().isEmpty()) {
            Log.e(TAG, "Argument eventType cannot be null or blank in logEvent()");
            return;
        }
        if (!contextAndApiKeySet("logEvent()")) {
            return;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("event_type", eventType);
            event.put("timestamp", timestamp);
            event.put("user_id", userId == null ? JSONObject.NULL : userId);
            event.put("event_properties", eventProperties == null ? new JSONObject() : new JSONObject(eventProperties.toString()));
            event.put("groups", groups == null ? new JSONObject() : groups);
            event.put("user_properties", new JSONObject(userProperties.toString()));
            synchronized (unsentEvents) {
                unsentEvents.add(event);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Failed to log event " + eventType, e);
        }
    }

    public AmplitudeClient setUserId(String userId) {
        if (contextAndApiKeySet("setUserId()")) {
            this.userId = userId;
        }
        return this;
    }

    public void setUserProperties(JSONObject userProperties) {
        if (userProperties == null || !contextAndApiKeySet("setUserProperties")) {
            return;
        }
        java.util.Iterator<String> keys = userProperties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                this.userProperties.put(key, userProperties.get(key));
            } catch (JSONException e) {
                Log.e(TAG, "Failed to set user property " + key, e);
            }
        }
    }

    protected synchronized boolean contextAndApiKeySet(String methodName) {
        if (context == null || apiKey == null) {
            Log.e(TAG, "context and apiKey cannot be null or blank before calling " + methodName);
            return false;
        }
        return true;
    }
}
