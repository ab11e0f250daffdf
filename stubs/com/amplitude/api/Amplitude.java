// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk 2.x), which the package
// registry does not serve. Same class and member names as the real SDK, only those the app calls.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Map;

public class Amplitude {
    private static final Map<String, AmplitudeClient> instances = new HashMap<>();

    /** One client per instance name, made on first use. */
    public static synchronized AmplitudeClient getInstance(String instance) {
        AmplitudeClient client = instances.get(instance);
        if (client == null) {
            client = new AmplitudeClient(instance);
            instances.put(instance, client);
        }
        return client;
    }
}
