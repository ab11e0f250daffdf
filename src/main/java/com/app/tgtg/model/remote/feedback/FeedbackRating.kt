/*
 * Enumerates four feedback rating values, with NONE listed after SAD, NEUTRAL and HAPPY.
 */
package com.app.tgtg.model.remote.feedback

enum class FeedbackRating {
    SAD,
    NEUTRAL,
    HAPPY,
    NONE,
}
