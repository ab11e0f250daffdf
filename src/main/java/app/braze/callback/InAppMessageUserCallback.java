/*
 * Adapts a Braze value callback to a Kotlin function: on success the delivered object is cast to
 * BrazeUser and passed to the wrapped function, and on error this callback is handed to
 * InAppMessageHandler.handleError.
 */
package app.braze.callback;

import com.braze.BrazeUser;
import com.braze.events.IValueCallback;
import com.braze.ui.inappmessage.jsinterface.InAppMessageUserJavascriptInterface;

import inappmessage.InAppMessageHandler;
import kotlin.jvm.functions.Function1;

public final class InAppMessageUserCallback implements IValueCallback {
    public final Function1 callback;

    public InAppMessageUserCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.callback.invoke((BrazeUser) obj);
    }

    @Override
    public final void onError() {
        InAppMessageHandler.handleError(this);
    }
}
