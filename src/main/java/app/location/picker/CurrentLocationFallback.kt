/*
 * Runs the optional completion action when no location was found; a null action does nothing.
 */
package app.location.picker

class CurrentLocationFallback(
    private val onComplete: Runnable?,
) {
    fun deliver() {
        onComplete?.run()
    }
}
