package app.util

import androidx.core.util.Consumer

/**
 * Takes one value. The same shape as androidx's Consumer, so it can be passed where one is asked for.
 */
fun interface ActionConsumer<T> : Consumer<T>
