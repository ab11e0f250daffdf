package app.adapter

/**
 * Callbacks from a list adapter's rows to the screen that owns the list; each screen's listener
 * interface extends it with its own row actions.
 */
interface AdapterListener
