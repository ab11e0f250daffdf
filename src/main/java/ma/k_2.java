package ma;

/**
 * PrivacyActionActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects no members through it.
 */
public interface k_2 {}
