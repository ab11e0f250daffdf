package com.braintreepayments.api;

import androidx.annotation.NonNull;

/** Stand-in for the payment SDK's wallet result listener. */
public interface VenmoListener {
    void onVenmoSuccess(@NonNull VenmoAccountNonce venmoAccountNonce);

    void onVenmoFailure(@NonNull Exception error);
}
