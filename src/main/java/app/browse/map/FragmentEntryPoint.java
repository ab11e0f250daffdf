/*
 * Component interface BaseFragment casts to when injecting BrowseMapFragment on attach.
 */
package app.browse.map;

public interface FragmentEntryPoint {
    void inject(BrowseMapFragment fragment);
}
