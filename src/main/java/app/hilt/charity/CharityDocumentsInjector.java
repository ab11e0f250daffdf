/*
 * Contract for the activity component, which CharityDocumentsContextListener casts to and calls
 * once.
 */
package app.hilt.charity;

public interface CharityDocumentsInjector {
    void inject();
}
