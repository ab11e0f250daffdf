/*
 * Activity-result callback with no listener: each result goes to ClusterRenderer.handleResult with
 * the stored request code, the data and a ResultProcessor built with null; resultCode is ignored.
 */
package app.result;

import android.content.Intent;

import sdkinternal.CallbackRegistry;

public final class RequestCodeResultHandler implements CallbackRegistry.Callback {
    public final int requestCode;

    public RequestCodeResultHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent data) {
        ResultProcessor target = new ResultProcessor(null);
        return ClusterRenderer.handleResult(requestCode, data, target);
    }
}
