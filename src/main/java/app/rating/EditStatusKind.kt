package app.rating

/**
 * The screens of an NPS page as NpsItem.viewState stores them: the rating buttons, the feedback
 * form and the thank-you panel.
 */
object EditStatusKind {
    const val CHANGE = 1
    const val SHOWING = 2
    const val SEARCHING = 3
}
