package com.braintreepayments.api;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the payment SDK's wallet client, which is not part of the build. The wallet is never
 * available here: every tokenize request fails at once, so nothing is ever paid through it.
 */
public class VenmoClient {
    private VenmoListener listener;

    public VenmoClient(@NonNull FragmentActivity activity) {
    }

    public void setListener(VenmoListener listener) {
        this.listener = listener;
    }

    public boolean isVenmoAppSwitchAvailable(@NonNull FragmentActivity activity) {
        return false;
    }

    public void tokenizeVenmoAccount(@NonNull FragmentActivity activity, @NonNull VenmoRequest request) {
        if (listener != null) {
            listener.onVenmoFailure(new Exception("This wallet is not available"));
        }
    }
}
