package provision

/** The DI library's caching provider factory, under its name in the library. */
typealias CachingProviders<T> = dagger.internal.DoubleCheck<T>
