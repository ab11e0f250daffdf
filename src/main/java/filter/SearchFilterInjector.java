package filter;

/**
 * Cast target for ItemViewGroup's search filter injection; injectSearchFilter() takes no argument.
 */
public interface SearchFilterInjector {
    void injectSearchFilter();
}
