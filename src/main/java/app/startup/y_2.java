package app.startup;

/**
 * SplashActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects no members through it.
 */
public interface y_2 {}
