/*
 * Runs one of two deferred actions, chosen by kind, and casts the three untyped constructor
 * arguments to the types that branch expects. In the animation branch, the banner is made visible
 * first. The banner is then slid back to translationY 0, and the header title and subtitle join it
 * when breaking news is active. Finally, the banner and possibly the header badge fade to full
 * alpha, and the popup may be recorded as shown.
 */
package app.ui.anim

import android.view.View
import android.view.animation.LinearInterpolator
import app.databinding.MainActivityBinding
import app.db.SqlQuery
import app.news.BreakingNews
import app.settings.AppSettings
import kotlin.jvm.internal.Ref

// Runnable that dispatches on [kind]: 0 runs the query step for the interceptor,
// any other value slides and fades the main banner (and header views) into view.
class ScheduledAction(
    val kind: Int,
    val target: Any?,
    val owner: Any?,
    val extra: Any?,
) : Runnable {
    /**
     * Callers must pass arguments whose types match the kind, or run fails at the first cast.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val database = target as QueryInterceptorDatabase
                val query = owner as SqlQuery
                val program = extra as QueryInterceptorProgram
                query.toSql()
                throw NullPointerException()
            }
            else -> {
                val binding = target as MainActivityBinding
                val breakingNews = owner as BreakingNews
                val showPopupTwo = extra as Ref.BooleanRef
                val banner = binding.alertBanner
                banner.visibility = View.VISIBLE
                // Visibility is set before any animation starts so the slide and fade can be seen,
                // and clearAnimation drops any view Animation still attached to the banner.
                banner.clearAnimation()

                val targets = ArrayList<View>().apply { add(banner) }
                val active = breakingNews.active
                val header = binding.navHeader
                if (active) {
                    targets.add(header.headerTitle)
                    targets.add(header.headerSubtitle)
                }

                // Animating to translationY 0 returns each view to its layout position; for
                // example, a banner sitting at -120 moves 120 px down over 400 ms.
                for (view in targets) {
                    view.animate().translationY(0f).setInterpolator(LinearInterpolator())
                        .setDuration(400L).start()
                }

                val alphaViews = ArrayList<View>().apply { add(banner) }
                // The header badge only fades in while no tooltip is showing.
                val showHeaderBadge = if (breakingNews.active) {
                    val tooltip = binding.tooltipContainer
                    tooltip.visibility != View.VISIBLE
                } else {
                    false
                }
                if (showHeaderBadge) {
                    alphaViews.add(header.headerBadge)
                }

                for (view in alphaViews) {
                    view.animate().alpha(1f).setInterpolator(LinearInterpolator())
                        .setDuration(400L).start()
                }

                // The BooleanRef is read when run executes, not when the action is built, so a
                // flag the caller changes in between still counts.
                if (breakingNews.active && showPopupTwo.element) {
                    AppSettings.setPopupShown(true)
                }
            }
        }
    }
}
