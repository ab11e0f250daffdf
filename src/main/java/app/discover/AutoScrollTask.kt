package app.discover

class AutoScrollTask(private val position: Int, private val owner: CarouselView) : Runnable {
    override fun run() {
        val adapter = owner.carouselAdapter
        try {
            // Advances to the next item; from the last item it wraps back to the first, e.g. with
            // 3 items, 2 goes to 0.
            if (position + 1 < adapter.items.size) {
                owner.binding.recyclerView.g0(position + 1)
                owner.updateDots(position + 1)
            } else if (position == adapter.items.size - 1) {
                owner.binding.recyclerView.g0(0)
                owner.updateDots(0)
            }
        } catch (e: Exception) {
            // A failed auto scroll is skipped
        }
    }
}
