package o8;

/**
 * MainActivity's injector in the activity component (app.di.ApplicationEntryPoint); the screen's base
 * injects no members through it.
 */
public interface h0_2 {}
