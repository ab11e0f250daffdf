package factories

import app.analytics.EventTrackingManager
import modules.AppModule

/**
 * The app module's provider of the event tracker that the view models take (see app.work.WorkManagerModule).
 */
object AnalyticsFactory {
    /** The module is only null-checked; the result is always the shared EventTrackingManager. */
    @JvmStatic
    fun provide(module: AppModule): EventTrackingManager {
        requireNotNull(module)
        return EventTrackingManager
    }
}
