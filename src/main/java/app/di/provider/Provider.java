package app.di.provider;

/** General inject provider interface. */
public interface Provider<T> {
  /** Provides an instance of the inject object. */
  T get();
}
