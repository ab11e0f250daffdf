/*
 * Runnable that smooth-scrolls the owner's list one item past position and updates its dots to
 * match, wrapping back to item 0 from the last one.
 */
package app.discover

class AutoScrollTask(private val position: Int, private val owner: CarouselView) : Runnable {
    override fun run() {
        val adapter = owner.adapter
        try {
            if (position + 1 < adapter.items.size) {
                owner.binding.recyclerView.smoothScrollToPosition(position + 1)
                owner.updateDots(position + 1)
            } else if (position == adapter.items.size - 1) {
                owner.binding.recyclerView.smoothScrollToPosition(0)
                owner.updateDots(0)
            }
        } catch (e: Exception) {
            // A failed auto scroll is skipped
        }
    }
}
