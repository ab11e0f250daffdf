package c8;

/**
 * HowDoesItWorkActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects no members through it.
 */
public interface n_2 {}
