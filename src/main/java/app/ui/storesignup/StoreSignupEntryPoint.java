package app.ui.storesignup;

/**
 * Activity injection hook called by StoreSignupContextListener.
 */
public interface StoreSignupEntryPoint {
    void injectActivity();
}
