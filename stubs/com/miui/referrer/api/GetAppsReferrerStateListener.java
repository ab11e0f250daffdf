package com.miui.referrer.api;

/**
 * Stand-in for the listener type of a device maker's optional install-referrer service, which is
 * not part of the build. Its client class is absent too, so the attribution SDK finds no such
 * service and does not use it.
 */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
