package app.api

import com.app.tgtg.model.remote.Server

/**
 * Holds the app's backend service and the server it talks to, for code outside the component.
 */
class ServerCache(val api: TgtgApi) {

    companion object {
        @JvmStatic
        lateinit var instance: ServerCache

        @JvmStatic
        var server: Server? = null

        /** The service carries the user's token on each call. */
        val authenticatedInstance: ServerCache get() = instance

        var currentServer: Server?
            get() = server
            set(value) {
                server = value
            }
    }
}
