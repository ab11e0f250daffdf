/*
 * Injection call that HiltDialogFragment makes on its generated component, passing itself as a
 * DiscoverFragment.
 */
package app.discover2;

public interface DialogFragmentInjector {
    void inject(DiscoverFragment discoverFragment);
}
