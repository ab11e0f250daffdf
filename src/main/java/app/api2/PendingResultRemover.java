/*
 * Status listener that drops a result from its registry's pendingResults once the result
 * completes, whatever the status, so cancelAll no longer reaches it. ApiCallRunner.register
 * attaches it right after adding the entry.
 */
package app.api2;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResult.StatusListener {

    public final PendingRequestRegistry owner;
    public final BasePendingResult result;

    public PendingResultRemover(PendingRequestRegistry owner,
                                BasePendingResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void onComplete(Status status) {
        owner.pendingResults.remove(result);
    }

}
