/*
 * Identifies a cache entry by scope, optional tag and kind; equality and hashing use all three,
 * with a null tag hashing as zero.
 */
package app.cache

import app.store.CacheScope

class CacheKey(
    val scope: CacheScope,
    val tag: String?,
    val kind: Int
) : BaseCacheKey() {

	override fun equals(other: Any?): Boolean {
		return this === other || other is CacheKey && (scope == other.scope && tag == other.tag && kind == other.kind)
	}

	override fun hashCode(): Int {
		return (scope.hashCode() * 31 + (tag?.hashCode() ?: 0)) * 31 + kind
	}
}
