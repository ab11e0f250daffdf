/*
 * Completion callback for a Facebook Graph request that writes one app-events log line, tagged
 * with the ViewIndexer class name, when the response arrives; it never reads the response.
 */
package app.analytics2;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.internal.Logger;

public final class AppIndexLogger implements GraphRequest.Callback {
    @Override
    public final void onCompleted(GraphResponse appLinkData) {
        Logger.Companion logger = Logger.Companion;
        LoggingBehavior sourceType = LoggingBehavior.APP_EVENTS;
        String TAG = ViewIndexer.class.getCanonicalName();
        Logger.Companion.log(sourceType, TAG, "App index sent to FB!");
    }
}
