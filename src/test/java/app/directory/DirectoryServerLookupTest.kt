/*
 * Checks that a directory server's name is found from an uppercased id and its two endpoints from
 * another id, and that an unknown id throws with the message UNKNOWN_DIRECTORY_SERVER.
 */
package app.directory

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class DirectoryServerLookupTest {
    /**
     * Long.toHexString gives the lowercase, unsigned hex form of key.
     */
    private fun hidden(key: Long) = java.lang.Long.toHexString(key)

    @Test
    fun looksUpServersByIdIgnoringCaseAndRejectsUnknownIds() {
        // hidden yields lowercase, so uppercasing the id shows that the lookup ignores case.
        val id = hidden(-7179421791481153930L).uppercase()
        assertEquals(hidden(-7179421963279845770L), DirectoryServerNames.lookupServerName(id))
        assertEquals(listOf(hidden(-7179221233688299914L), hidden(-7179240303343094154L)),
            DirectoryServerEndpoints.getEndpoints(hidden(-7179221061889608074L)))
        val e = assertThrows(RuntimeException::class.java) { DirectoryServerEndpoints.getEndpoints("unknown") }
        assertEquals("UNKNOWN_DIRECTORY_SERVER", e.message)
    }
}
