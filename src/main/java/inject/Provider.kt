/*
 * Lets callers name javax.inject.Provider as inject.Provider without importing it.
 */
package inject

typealias Provider<T> = javax.inject.Provider<T>
