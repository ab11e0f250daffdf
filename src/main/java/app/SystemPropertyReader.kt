package app

import com.braze.support.BrazeLogger

object SystemPropertyReader {
    // Reads an Android system property by running the getprop binary; returns "" on failure.
    @JvmStatic
    fun getSystemProperty(key: String): String {
        try {
            // Only the first output line is read; the reader is closed and the process destroyed afterwards.
            val p = Runtime.getRuntime().exec(arrayOf("/system/bin/getprop", key))
            try {
                val input = p.inputStream.bufferedReader()
                return input.use { it.readLine() }
            } finally {
                p.destroy()
            }
        } catch (e: Exception) {
            // Built as a lambda so the message is only created if logged; failures fall through to
            // the empty string.
            val logMessage = { "Caught exception while trying to read BrazeLogger tag from system properties." }
            with(BrazeLogger) { this@SystemPropertyReader.brazelog(BrazeLogger.Priority.E, e, logMessage) }
        }
        return ""
    }
}
