package app.manufacturer.ui;

/**
 * No-argument activity injection hook called by ManufacturerActivityContextListener.
 */
public interface ManufacturerActivityEntryPoint {
    void injectActivity();
}
