package app.api2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes a task source from a Status: success sets the given result, and any other status sets
 * the exception that ApiExceptionUtil builds from it.
 */
public final class ResultReporter {

    public static void setResultOrError(@NonNull Status status, Object result, @NonNull TaskCompletionSource completionSource) {
        if (status.isSuccess()) {
            // The source must not be complete yet, because setResult and setException throw on a
            // second completion.
            completionSource.setResult(result);
        } else {
            completionSource.setException(ApiExceptionUtil.fromStatus(status));
        }
    }
}
