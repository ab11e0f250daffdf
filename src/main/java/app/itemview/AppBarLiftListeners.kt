package app.itemview

import com.google.android.material.appbar.AppBarLayout

/**
 * The lift-on-scroll listeners the app bar keeps for its colour animation (the app bar exposes
 * only add/remove for them).
 */
@Suppress("UNCHECKED_CAST")
internal val AppBarLayout.liftOnScrollListeners: List<AppBarLayout.LiftOnScrollListener>
    get() = AppBarLayout::class.java.getDeclaredField("liftOnScrollListeners")
        .apply { isAccessible = true }
        .get(this) as List<AppBarLayout.LiftOnScrollListener>
