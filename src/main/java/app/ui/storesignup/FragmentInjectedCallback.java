package app.ui.storesignup;

/**
 * No-argument fragment injection hook called by StoreSignupHiltFragment.
 */
public interface FragmentInjectedCallback {
    void injectFragment();
}
