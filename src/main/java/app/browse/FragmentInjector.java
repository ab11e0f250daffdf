/*
 * Component contract that HiltFragmentBase casts to, so it can inject a BrowseListFragment on
 * attach.
 */
package app.browse;

public interface FragmentInjector {
    void injectFragment(BrowseListFragment browseListFragment);
}
