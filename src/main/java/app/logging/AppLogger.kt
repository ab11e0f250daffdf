package app.logging

import timber.log.Timber

/**
 * The app's logger, Timber underneath. The names log, tree, logger and instance all hand out this
 * same object.
 */
object AppLogger {
    val log: AppLogger get() = this
    val tree: AppLogger get() = this
    val logger: AppLogger get() = this
    val instance: AppLogger get() = this

    fun log(message: String?) {
        Timber.d(message)
    }

    fun log(tag: String, message: String?) {
        Timber.tag(tag).d(message)
    }

    fun d(message: Any?) {
        Timber.d(message.toString())
    }

    fun v(message: String?) {
        Timber.v(message)
    }

    fun debug(message: String?) {
        Timber.d(message)
    }

    fun info(message: String?) {
        Timber.i(message)
    }

    fun error(message: Any?) {
        if (message is Throwable) Timber.e(message) else Timber.e(message.toString())
    }

    fun logError(error: Throwable?) {
        Timber.e(error)
    }
}
