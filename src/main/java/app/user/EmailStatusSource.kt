/*
 * Pairs an email status response with an integer source value, both fixed at construction.
 */
package app.user

import com.app.tgtg.model.remote.user.response.EmailStatusResponse

class EmailStatusSource(val emailStatus: EmailStatusResponse, val source: Int)
