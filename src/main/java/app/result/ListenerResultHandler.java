/*
 * Activity-result callback that keeps a request code and a listener. On each result it wraps the
 * listener in a ResultProcessor, and ClusterRenderer.handleResult uses the stored code and the
 * result data to say whether the result was handled. The resultCode argument is not passed on.
 */
package app.result;

import android.content.Intent;

import callbacks.ResultCallbackAdapter;
import sdk.ResultCallback;
import sdkinternal.CallbackRegistry;

public final class ListenerResultHandler implements CallbackRegistry.Callback {
    public final int requestCode;
    public final ResultCallback listener;

    public ListenerResultHandler(int requestCode, ResultCallbackAdapter listener) {
        this.requestCode = requestCode;
        this.listener = listener;
    }

    @Override
    public final boolean onActivityResult(int resultCode, Intent data) {
        ResultProcessor target = new ResultProcessor(listener);
        return ClusterRenderer.handleResult(requestCode, data, target);
    }
}
