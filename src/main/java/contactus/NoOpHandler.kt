/*
 * Singleton no-argument callback used where a function is required but nothing should happen.
 */
package contactus

object NoOpHandler : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
