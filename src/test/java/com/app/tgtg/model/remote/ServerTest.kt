/*
 * Checks how Server picks the URL scheme and that Server survives a JSON round trip.
 */
package com.app.tgtg.model.remote

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ServerTest {
    @Test
    fun plainHttpOnlyWhenNeitherHttpsNorProduction() {
        // Only https = false together with production = false gives http; production alone forces
        // https.
        assertEquals("http://127.0.0.1:8080", Server(domain = "127.0.0.1:8080", https = false, production = false).url)
        assertEquals("https://host", Server(domain = "host", https = false, production = true).url)
        assertEquals("https://host", Server(domain = "host", https = true, production = false).url)
    }

    @Test
    fun jsonRoundTripAndNullInput() {
        val server = Server(name = "Local", domain = "localhost:1", production = false, https = false, port = 1)
        assertEquals(server, Server.fromJson(server.toJson()))
        // A null input decodes to null rather than throwing.
        assertNull(Server.fromJson(null))
    }
}
