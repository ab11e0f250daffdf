/*
 * Receiver for a non-null Intent; DeliverableResult's result type must implement it.
 */
package app.wallet.model;

import android.content.Intent;

import androidx.annotation.RecentlyNonNull;

public interface IntentCallback {
    void handleIntent(@RecentlyNonNull Intent intent);
}
