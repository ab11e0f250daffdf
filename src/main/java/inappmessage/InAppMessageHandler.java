package inappmessage;

import android.util.Log;

/** Reports failures of the in-app message's user callbacks. */
public final class InAppMessageHandler {
    private InAppMessageHandler() {
    }

    public static void handleError(Object callback) {
        Log.e("InAppMessageHandler", "Failed to run on Braze user object");
    }
}
