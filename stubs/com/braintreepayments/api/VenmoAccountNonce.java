package com.braintreepayments.api;

import androidx.annotation.NonNull;

/**
 * Stand-in for the payment SDK's wallet nonce, which is not part of the build. No wallet account is
 * ever tokenized here (see VenmoClient), so no nonce is handed out by the stand-in itself.
 */
public class VenmoAccountNonce {
    private final String string;
    private final String username;

    public VenmoAccountNonce(@NonNull String string, @NonNull String username) {
        this.string = string;
        this.username = username;
    }

    @NonNull
    public String getString() {
        return string;
    }

    @NonNull
    public String getUsername() {
        return username;
    }
}
