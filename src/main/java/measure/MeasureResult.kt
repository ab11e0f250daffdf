/*
 * Aliases Compose's layout types and builds a MeasureResult by delegating to scope.layout, casting
 * the untyped alignment lines and placement block to the types layout expects.
 */
package measure

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Placeable

typealias MeasureResult = androidx.compose.ui.layout.MeasureResult
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope

/** A layout result of the given size whose children [placementBlock] places. */
@Suppress("UNCHECKED_CAST")
class MeasureResultImpl(
    width: Int,
    height: Int,
    scope: MeasureScope,
    alignmentLines: Map<*, *>,
    placementBlock: Function1<*, *>,
) : MeasureResult by scope.layout(
    width,
    height,
    alignmentLines as Map<AlignmentLine, Int>,
    placementBlock as Placeable.PlacementScope.() -> Unit,
)
