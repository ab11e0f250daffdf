package app.work;

import java.util.Objects;

import settings.CursorUtil;
import settings.PriceFormatter;

import app.order.db.UserDataManager;
import inject.ModuleBase;

public final class WorkManagerModule implements ModuleBase {
    /**
     * The argument is only null-checked; the result is always the shared UserDataManager.INSTANCE.
     */
    public static UserDataManager provideWorkManager(CursorUtil tasksSyncedReceiver) {
        Objects.requireNonNull(tasksSyncedReceiver);
        UserDataManager instance = UserDataManager.INSTANCE;
        PriceFormatter.checkNotNull(instance);
        return instance;
    }
}
