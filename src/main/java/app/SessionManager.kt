/*
 * Contract for reading, replacing or re-identifying the current session, which may be absent.
 */
package app

interface SessionManager {
    fun getSession(): Session?
    fun setSession(session: Session)
    fun setSessionId(sessionId: String)
}
