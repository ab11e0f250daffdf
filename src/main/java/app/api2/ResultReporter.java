package app.api2;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public final class ResultReporter {

    public static void setResultOrError(@NonNull Status status, Object result, @NonNull ig.h_2 completionSource) {
        // A successful status completes the task with result, even when result is null; any other
        // status fails it with an exception built from the status.
        if (status.w()) {
            completionSource.b(result);
        } else {
            completionSource.a(ze.b_2.a(status));
        }
    }
}
