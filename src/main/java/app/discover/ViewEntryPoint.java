/*
 * Injection hook that BaseHiltView calls for any variant other than 0.
 */
package app.discover;

public interface ViewEntryPoint {
    void inject();
}
