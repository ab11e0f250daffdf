/*
 * Component contract that injects a fragment, passed in as a BrowseNavigator.
 */
package app.ui.main;

public interface FragmentInjector {
    void injectFragment(BrowseNavigator navigator);
}
