/*
 * Provides the UserDataManager singleton; the AppModule argument is only checked for null, and a
 * null singleton makes checkNotNullFromProvides throw.
 */
package app.work;

import java.util.Objects;

import dagger.internal.Preconditions;

import modules.AppModule;

import app.order.db.UserDataManager;

public final class WorkManagerModule {
    public static UserDataManager provideWorkManager(AppModule tasksSyncedReceiver) {
        Objects.requireNonNull(tasksSyncedReceiver);
        UserDataManager instance = UserDataManager.INSTANCE;
        Preconditions.checkNotNullFromProvides(instance);
        return instance;
    }
}
