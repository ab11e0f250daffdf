package pa;

/**
 * SettingsActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects no members through it.
 */
public interface i_2 {}
