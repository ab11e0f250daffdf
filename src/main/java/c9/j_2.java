package c9;

/**
 * ManufacturerAboutActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects its members through it.
 */
public interface j_2 {
    void injectManufacturerAboutActivity();
}
