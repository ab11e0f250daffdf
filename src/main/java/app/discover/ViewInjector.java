/*
 * Injects a BucketView; BaseHiltView calls it when variant is 0.
 */
package app.discover;

public interface ViewInjector {
    void injectView(BucketView bucketView);
}
