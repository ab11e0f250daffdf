package app.cache

/** A key of the cache; subclasses define equality. */
abstract class BaseCacheKey
