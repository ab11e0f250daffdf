/*
 * Static layout, modifier, string and provider helpers plus int mappings; every method uses only
 * its arguments and keeps no state.
 */
package app.layout

import app.di.AppComponent
import inject.Provider
import measure.MeasureResult
import measure.MeasureResultImpl
import measure.MeasureScope
import provision.CachingProviders
import ui.CombinedModifier
import ui.Modifier
import androidx.compose.ui.layout.Placeable
import dagger.internal.DoubleCheck

object LayoutHelper {
    @JvmStatic
    fun createLayout(width: Int, height: Int, scope: MeasureScope, alignmentLines: Map<*, *>, placementBlock: Function1<*, *>): MeasureResultImpl {
        return MeasureResultImpl(width, height, scope, alignmentLines, placementBlock)
    }

    @JvmStatic
    fun thenModifier(modifier: Modifier, other: Modifier): Modifier {
        // Chaining the bare Modifier object returns modifier as-is; any other instance is wrapped
        // after modifier in a CombinedModifier.
        return if (other !== Modifier) CombinedModifier(modifier, other) else modifier
    }

    @JvmStatic
    fun indexToLong(index: Int): Long = when (index) {
        1 -> 0L
        2 -> 1L
        3 -> 2L
        4 -> 3L
        5 -> 4L
        else -> throw NullPointerException()
    }

    @JvmStatic
    fun subcompose(scope: MeasureScope, width: Int, height: Int, placementBlock: Function1<*, *>): MeasureResult {
        // Lays out at the given size with no alignment lines, casting placementBlock to a
        // PlacementScope receiver lambda.
        return scope.layout(width, height, emptyMap(), placementBlock as Placeable.PlacementScope.() -> Unit)
    }

    @JvmStatic
    fun concat3(s: String, s2: String, s3: String): String = StringBuilder(s).append(s2).append(s3).toString()

    @JvmStatic
    fun appendWithChar(sb: StringBuilder, s: String, c: Char): String {
        sb.append(s)
        // Returns the whole builder's text, including anything already in sb, not just s plus c.
        sb.append(c)
        return sb.toString()
    }

    @JvmStatic
    fun createFlow(appComponent: AppComponent, id: Int): Provider<*> {
        // DoubleCheck wraps the switching provider so the value for id is created once and then
        // reused.
        return DoubleCheck.provider(AppComponent.SwitchingProvider<Any>(appComponent, id))
    }

    @JvmStatic
    fun throwUnreachable(value: Any?, first: Int, second: Int, third: Int) {
        throw NullPointerException()
    }

    @JvmStatic
    fun mergeModeName(mode: Int): String = when (mode) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }
}
