package p9;

/**
 * A fragment's injector in the fragment component (app.di.AppEntryPointBase); nothing casts to it
 * or calls it.
 */
public interface a_2 {}
