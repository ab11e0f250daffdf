/*
 * Contract for the fragment component, which BaseFragment casts to and calls once on attach.
 */
package drarefen;

public interface DrareFenInjector {
    void inject();
}
