/*
 * Holds a read-only enabled flag together with an integer limit, both set once.
 */
package app.user

class FlagCount(val enabled: Boolean, val limit: Int)
