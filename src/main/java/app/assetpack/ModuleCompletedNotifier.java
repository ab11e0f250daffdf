/*
 * Runnable that reports a finished module for a session through ModuleNotifier. A
 * LocalTestingException from the notifier is logged under "notifyModuleCompleted failed" instead
 * of propagating out of run(); other exceptions are not caught.
 */
package app.assetpack;

import com.google.android.play.core.common.LocalTestingException;

public final class ModuleCompletedNotifier implements Runnable {
    public final int sessionId;
    public final String packName;
    public final ModuleNotifier notifier;

    public ModuleCompletedNotifier(ModuleNotifier notifier, int sessionId, String packName) {
        this.notifier = notifier;
        this.sessionId = sessionId;
        this.packName = packName;
    }

    @Override
    public final void run() {
        int sessionId = this.sessionId;
        String packName = this.packName;
        ModuleNotifier notifier = this.notifier;

        try {
            notifier.notifyModuleCompleted(sessionId, packName);
        } catch (LocalTestingException exception) {
            Object[] values = new Object[]{exception};
            ModuleNotifier.LOGGER.logMessage("notifyModuleCompleted failed", values);
        }
    }
}
