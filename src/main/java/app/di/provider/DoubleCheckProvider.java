/*
 * Wraps a Provider, calls it on first use and returns the same cached result on later calls. The
 * volatile instance field starts at the UNINITIALIZED sentinel. get reads it without a lock, then
 * checks it again under this object's monitor before calling the wrapped provider.
 */
package app.di.provider;

import app.di.provider.Provider;

/** Lazily resolves the instance from a provider and retains that instance. */
public final class DoubleCheckProvider<T> implements Provider<T> {
  /**
   * The sentinel is a distinct object, so a null result from the provider is cached like any other
   * value.
   */
  public static final Object UNINITIALIZED = new Object();

  public volatile Provider<T> provider;
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheckProvider(Provider<T> provider) {
    this.provider = provider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // Fast path: once a value is stored, get takes a single volatile read and no lock.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          // If this throws, instance stays UNINITIALIZED and the provider is kept, so a later get
          // tries again.
          result = provider.get();
          // A recursive call on the same thread can reenter the monitor and store a value while
          // provider.get runs, and the outer call accepts that value only if it is the same
          // object.
          Object current = instance;
          if (current != UNINITIALIZED && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          /* Drop the provider once the instance is cached. */
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
