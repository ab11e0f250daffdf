package app.wallet.model;

public final class WalletFeatures {

    /**
     * Every feature this module declares, each with a name and number.
     */
    public static final we.d_2[] FEATURES;
    public static final we.d_2 DYNAMIC_UPDATE_FEATURE;

    static {
        we.d_2 wallet = new we.d_2(1L, "wallet");
        we.d_2 biometricAuthKeys = new we.d_2(1L, "wallet_biometric_auth_keys");
        // Kept in its own field so callers can refer to it directly as well as through the array.
        DYNAMIC_UPDATE_FEATURE = new we.d_2(2L, "wallet_payment_dynamic_update");
        we.d_2 initializeBuyFlow = new we.d_2(1L, "wallet_1p_initialize_buyflow");
        we.d_2 warmUpUIProcess = new we.d_2(1L, "wallet_warm_up_ui_process");
        we.d_2 getSetupWizardIntent = new we.d_2(2L, "wallet_get_setup_wizard_intent");
        FEATURES = new we.d_2[]{wallet, biometricAuthKeys, DYNAMIC_UPDATE_FEATURE, initializeBuyFlow, warmUpUIProcess, getSetupWizardIntent};
    }
}
