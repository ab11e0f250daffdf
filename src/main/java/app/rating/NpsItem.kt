/*
 * Mutable state of one order's rating card: the visible view, the chosen score and the feedback
 * text.
 */
package app.rating

data class NpsItem private constructor(
        val orderId: String,
        // 1: rating buttons, 2: feedback form, 3: thank-you view
        var viewState: Int,
        val itemName: String,
        var rating: Int?,
        var feedback: String?,
        var itemShown: Boolean
){
    /**
     * Each new item starts on the rating buttons with no rating.
     */
    constructor(
            orderId: String,
            itemName: String,
            feedback: String?,
            itemShown: Boolean
    ) : this(orderId, 1, itemName, null, feedback, itemShown)
}
