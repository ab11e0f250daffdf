/*
 * Entry point that the deep-link activity's component is cast to for injection.
 */
package app.deeplink;

public interface DeepLinkEntryPoint {
    void inject();
}
