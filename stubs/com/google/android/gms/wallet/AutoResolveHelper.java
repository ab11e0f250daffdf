// Stand-in: Google Pay's result helper (see Wallet). Its tasks never need the user's resolution here.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    private AutoResolveHelper() {}

    public static Status getStatusFromIntent(Intent data) {
        return null;
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {}
}
