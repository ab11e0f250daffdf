/*
 * Lists the two contexts, DISCOVER and DEFAULT, a piece of feedback can carry.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackContext {
    DISCOVER,
    DEFAULT
}
