package app.helpcenter

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.appcompat.widget.k1_2
import androidx.compose.ui.platform.c3_2
import androidx.compose.ui.platform.n1_2

import app.theme.TextStyles
import app.theme.ThemeColors

import com.app.tgtg.R

import extensions.LifecycleScopeKt

import foundation.Arrangements
import foundation.RowMeasure
import foundation.Sizing

import graphics.BlendModeFilters
import graphics.BlendModes
import graphics.Colors
import graphics.ComposeColorFilter

import helpers.ComposeHelpers

import material.TextComposable

import measure.LayoutMaterializer

import node.ComposeUiNode

import resources.PainterResources

import runtime.Applier
import runtime.ComposableSingletons
import runtime.Composer
import runtime.SkippableUpdater

import ui.Alignments
import ui.Modifier

import units.Density
import units.LayoutDirection

import widgets.Images

/**
 * Row content of an action card: the title text followed by a tinted right chevron.
 */
class ChevronRowContent(val index: Int, flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Bits 0..3 of the flags; a value of 2 means nothing changed, so the group can be skipped.
        if ((i and 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd()
        } else {
            val composableSingletons = ComposableSingletons.holder
            val rowModifier = ComposeHelpers.padding(Sizing.fillMaxWidth(Modifier.Empty), 16f)
            val verticalAlignment = Alignments.Defaults.centerVertically
            // Group start and end calls must stay balanced; the three replaceable groups opened
            // here are closed in reverse order at the end.
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowMeasure.rowMeasurePolicy(Arrangements.start, verticalAlignment, composer)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(n1_2.e_4) as Density
            val layoutDirection = composer.consume(n1_2.k_3) as LayoutDirection
            val viewConfiguration = composer.consume(n1_2.p_3) as c3_2
            val factory = ComposeUiNode.Setters.factory
            val materialized = LayoutMaterializer.materializerOf(rowModifier)
            // Creating the node needs a matching applier; otherwise the composition is invalid and
            // aborts.
            if (composer.getApplier() !is Applier<*>) {
                LifecycleScopeKt.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            // A new node is created only while inserting; during recomposition the existing one is
            // reused.
            if (composer.getInserting()) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // Reuse is disabled while the node setters run and enabled again right after, so the
            // setters always apply.
            composer.disableReusing()
            ComposeHelpers.updateNode(composer, measurePolicy, ComposeUiNode.Setters.setMeasurePolicy)
            ComposeHelpers.updateNode(composer, density, ComposeUiNode.Setters.setDensity)
            ComposeHelpers.updateNode(composer, layoutDirection, ComposeUiNode.Setters.setLayoutDirection)
            ComposeHelpers.updateNode(composer, viewConfiguration, ComposeUiNode.Setters.setViewConfiguration)
            composer.enableReusing()
            materialized.invoke(SkippableUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            val textStyle = TextStyles.bodyLarge
            // The constructor index is used as the string resource id for the title.
            val title = LifecycleScopeKt.stringResource(index, composer)
            val textModifier = k1_2.q(Modifier.Empty)
            TextComposable.text(title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 1572864, 65532)
            val painter = PainterResources.painterResource(R.drawable.system_icon_chevron_right_primary_30, composer)
            val iconAlignment = Alignments.Defaults.center
            val tint = ThemeColors.success
            // 5 为混合模式编号，API 29 起使用 BlendMode 滤镜
            val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) {
                BlendModeFilters.instance.create(tint, 5)
            } else {
                PorterDuffColorFilter(Colors.toArgb(tint), BlendModes.toPorterDuffMode(5))
            }
            Images.image(painter, null, null, iconAlignment, null, 0.0f, ComposeColorFilter(filter), composer, 1575992, 52)
            composer.endReplaceableGroup()
            // endNode closes the node started by startReusableNode, before the outer groups close.
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }
}
