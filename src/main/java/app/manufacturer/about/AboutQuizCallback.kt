/*
 * Receives an answer option's index and whether that option became selected or cleared.
 */
package app.manufacturer.about

interface AboutQuizCallback {

    fun onAnswerSelected(
        optionIndex: Int,
        selected: Boolean
    )
}
