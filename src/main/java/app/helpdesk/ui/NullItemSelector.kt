package app.helpdesk.ui

/** Content type selector that gives every list item no content type. */
object NullItemSelector : (Any?) -> Any? {
    /**
     * Returning null puts all rows under one shared content type, so the list can reuse any row's
     * slot for any other.
     */
    override fun invoke(item: Any?): Any? = null
}
