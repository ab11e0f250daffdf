package app.store

/** The scope a cache entry belongs to. */
interface CacheScope
