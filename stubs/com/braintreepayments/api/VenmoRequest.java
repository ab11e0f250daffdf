package com.braintreepayments.api;

/** Stand-in for the payment SDK's wallet request: what the app asks the wallet to do. */
public class VenmoRequest {
    private final int paymentMethodUsage;
    private boolean shouldVault;
    private String profileId;

    public VenmoRequest(int paymentMethodUsage) {
        this.paymentMethodUsage = paymentMethodUsage;
    }

    public int getPaymentMethodUsage() {
        return paymentMethodUsage;
    }

    public boolean getShouldVault() {
        return shouldVault;
    }

    public void setShouldVault(boolean shouldVault) {
        this.shouldVault = shouldVault;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
