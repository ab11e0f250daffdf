/*
 * Executor that posts each runnable to a Handler, so tasks run later on that handler's thread in
 * the order they were posted, and execute never waits for them.
 */
package app.api2;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
