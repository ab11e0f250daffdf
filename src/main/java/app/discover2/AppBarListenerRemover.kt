/*
 * Handles app bar offset reports: once the bar is reported expanded, it runs the clear action and
 * then unregisters the listener that made the report.
 */
package app.discover2

import com.google.android.material.appbar.AppBarLayout

class AppBarListenerRemover(private val appBarLayout: AppBarLayout, private val clearListener: ShowFiltersAction) : Function2<AppBarLayout.OnOffsetChangedListener, Boolean, Unit> {
    override fun invoke(listener: AppBarLayout.OnOffsetChangedListener, isExpanded: Boolean) {
        if (isExpanded) {
            clearListener.invoke()
            appBarLayout.removeOnOffsetChangedListener(listener)
        }
    }
}
