package callbacks

import app.util.ActionConsumer

/**
 * An ActionConsumer that takes a value of any type.
 */
fun interface ValueConsumer : ActionConsumer<Any?>
