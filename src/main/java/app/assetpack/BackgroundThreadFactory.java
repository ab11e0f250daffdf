/*
 * Shared singleton thread factory; each thread it creates is left unstarted and carries the fixed
 * name AssetPackBackgroundExecutor.
 */
package app.assetpack;

import java.util.concurrent.ThreadFactory;

public final class BackgroundThreadFactory implements ThreadFactory {
    public static final BackgroundThreadFactory INSTANCE = new BackgroundThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "AssetPackBackgroundExecutor");
    }
}
