/*
 * Contract for the activity component, which TermsAccessContextListener casts to and calls once.
 */
package app.terms;

public interface TermsAccessInjector {
    void inject();
}
