package app.analytics2;

import sdk.ApiRequest;
import sdk.ApiResponse;
import sdk.LogCategory;
import sdkinternal.SdkLogger;

/**
 * Request callback that only writes a log line when the request completes.
 */
public final class AppIndexLogger implements ApiRequest.Callback {
    @Override
    public final void onCompleted(ApiResponse appLinkData) {
        // The response is ignored; the same message is logged whatever the result.
        SdkLogger.Companion logger = SdkLogger.Companion;
        LogCategory sourceType = LogCategory.APP_EVENTS;
        String TAG = FavoritesFragment.getLogTag();
        SdkLogger.Companion.log(sourceType, TAG, "App index sent to FB!");
    }
}
