/*
 * Event handler that schedules a refresh one second out when a non-null event yields content.
 */
package app.ui.main

import app.events.Event

class ScheduleOnceAction(val host: BrowseNavigator) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event != null) {
            // Consume the event content only once
            val content = event.getContent()
            // A null event or null content schedules nothing.
            if (content != null) {
                host.scheduleRefresh(1000L)
            }
        }
    }
}
