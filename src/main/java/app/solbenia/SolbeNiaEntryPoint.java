package app.solbenia;

/**
 * Entry point used to inject SolbeNiaActivity.
 */
public interface SolbeNiaEntryPoint {
    void inject();
}
