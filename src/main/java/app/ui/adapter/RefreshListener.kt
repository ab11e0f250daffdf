package app.ui.adapter

/**
 * Told when a list asks for its content to be loaded again.
 */
interface RefreshListener {
    fun onRefresh()
}
