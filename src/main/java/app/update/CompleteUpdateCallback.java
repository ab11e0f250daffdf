/*
 * Settles a completeUpdate request when the remote side answers, turning the bundle's error code
 * into success or an InstallException.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.install.InstallException;

import logging.Logger;

import tasks.CompletionSource;

public final class CompleteUpdateCallback extends UpdateCallback {
    public CompleteUpdateCallback(AppUpdateService service, CompletionSource completer) {
        super(service, new Logger("OnCompleteUpdateCallback"), completer);
    }

    @Override
    public final void onCompleteUpdate(Bundle bundle) throws RemoteException {
        // The base call runs first, so the connection manager is notified before the task is
        // settled. A missing "error.code" reads as -2, which fails the task with
        // InstallException(-2); only 0 gives a null result.
        super.onCompleteUpdate(bundle);
        int errorCode = bundle.getInt("error.code", -2);
        CompletionSource completer = this.completer;
        if(errorCode != 0) {
            completer.setException(new InstallException(bundle.getInt("error.code", -2)));
            return;
        }
        completer.setResult(null);
    }
}
