/*
 * Static table of named feature versions, built once when the class loads. FEATURES lists all six
 * in a fixed order, and DYNAMIC_UPDATE_FEATURE also exposes the third entry, at version 2, on its
 * own.
 */
package app.wallet.model;

import com.google.android.gms.common.Feature;

public final class WalletFeatures {

    public static final Feature[] FEATURES;
    public static final Feature DYNAMIC_UPDATE_FEATURE;

    static {
        Feature wallet = new Feature("wallet", 1L);
        Feature biometricAuthKeys = new Feature("wallet_biometric_auth_keys", 1L);
        DYNAMIC_UPDATE_FEATURE = new Feature("wallet_payment_dynamic_update", 2L);
        Feature initializeBuyFlow = new Feature("wallet_1p_initialize_buyflow", 1L);
        Feature warmUpUIProcess = new Feature("wallet_warm_up_ui_process", 1L);
        Feature getSetupWizardIntent = new Feature("wallet_get_setup_wizard_intent", 2L);
        FEATURES = new Feature[]{wallet, biometricAuthKeys, DYNAMIC_UPDATE_FEATURE, initializeBuyFlow, warmUpUIProcess, getSetupWizardIntent};
    }
}
