package app.manufacturer.ui;

/**
 * Injects a ManufacturerFragment; both BaseHiltFragment onAttach overloads call it.
 */
public interface ManufacturerFragmentInjector {
    void injectFragment(ManufacturerFragment manufacturerFragment);
}
