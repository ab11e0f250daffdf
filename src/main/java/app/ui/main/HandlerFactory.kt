/*
 * Singleton that creates a new Handler on every invocation.
 */
package app.ui.main

import android.os.Handler

object HandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler()
}
