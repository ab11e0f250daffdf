/*
 * Injection call that HiltFragment makes on its generated component, passing itself as a
 * SearchFragment.
 */
package app.discover2;

public interface FragmentInjector {
    void inject(SearchFragment searchFragment);
}
