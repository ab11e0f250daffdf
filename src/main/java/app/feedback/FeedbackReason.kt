/*
 * Eight constants; their declaration order sets each one's ordinal and position in values().
 */
package app.feedback

enum class FeedbackReason {
    EXPERIENCE,
    SHOPPED_BEFORE,
    BOUGHT_ANYTHING_ELSE,
    BUY_AGAIN,
    BAG_CONTENT,
    WHAT_WRONG_BAG,
    COLLECTION,
    WHAT_WRONG_COLLECTION,
}
