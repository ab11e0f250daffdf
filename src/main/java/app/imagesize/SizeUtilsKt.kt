/*
 * Tells whether a Size equals ORIGINAL, with both dimensions Undefined.
 */
package app.imagesize

internal val Size.isOriginal: Boolean get() = this == Size.ORIGINAL
