/*
 * Base remote callback for update requests. Each hook tells the connection manager that the
 * request tied to this CompletionSource is done, then logs it. Subclasses call it first and then
 * add result handling.
 */
package app.update;

import android.os.Bundle;
import android.os.RemoteException;

import core.CallbackStub;

import logging.Logger;

import tasks.CompletionSource;

public class UpdateCallback extends CallbackStub {
    public final AppUpdateService service;
    public final Logger logger;
    public final CompletionSource completer;

    public UpdateCallback(AppUpdateService service, Logger logger, CompletionSource completer) {
        super();
        this.service = service;
        this.logger = logger;
        this.completer = completer;
    }

    @Override
    public void onRequestUpdateInfo(Bundle bundle) throws RemoteException {
        // This base hook sets neither a result nor an exception on the completer; a subclass such
        // as CompleteUpdateCallback does that.
        this.service.service.notifyCompletion(this.completer);
        this.logger.info("onRequestInfo");
    }

    @Override
    public void onCompleteUpdate(Bundle bundle) throws RemoteException {
        this.service.service.notifyCompletion(this.completer);
        this.logger.info("onCompleteUpdate");
    }
}
