package app.helpdesk.ui

import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build

import androidx.appcompat.widget.k1_2
import androidx.compose.ui.platform.c3_2
import androidx.compose.ui.platform.n1_2

import b0.b1_2
import b0.i1_2
import b0.k_2

import c0.o0_2

import c1.u_2
import c1.v_2

import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterViewModel

import gn.f0_2

import j2.l_2

import k0.j1_2

import m0.e0_2
import m0.h_2
import m0.n2_2

import p1.s

import app.theme.TextStyles
import app.theme.ThemeColors

import x.o1_2
import x.t_2

import zh.x0_2

/**
 * Full-screen white column that holds a lazy list with one row per help topic.
 */
fun HelpCenterScreen(viewModel: HelpCenterViewModel, composer: h_2, changed: Int) {
    val restartComposer = composer.p(-1661907579)
    e0_2.a_5
    val horizontalAlignment = x0.a_2.a_3.j
    val modifier = x0_2.u(i1_2.e(i1_2.g(x0.f_2.a_2.b)), ThemeColors.white)
    // Column layout node
    restartComposer.e(-483455358)
    val measurePolicy = k_2.a(b0.a_2.b, horizontalAlignment, restartComposer)
    restartComposer.e(-1323940314)
    val density = restartComposer.z(n1_2.e_4) as j2.c_2
    val layoutDirection = restartComposer.z(n1_2.k_3) as l_2
    val viewConfiguration = restartComposer.z(n1_2.p_3) as c3_2
    val nodeFactory = r1.g.a_2.b_5
    val content = s.a(modifier)
    // The applier must be the expected type. Otherwise emitting the layout node fails here.
    if (restartComposer.a !is m0.d_2) {
        x0_2.I()
        throw NullPointerException()
    }
    restartComposer.q()
    // Creates the node on first composition and reuses it on later ones. Its measure policy,
    // density, layout direction and view configuration are then updated in place.
    if (restartComposer.L) {
        restartComposer.u(nodeFactory)
    } else {
        restartComposer.A()
    }
    restartComposer.x = false
    f0_2.g0(restartComposer, measurePolicy, r1.g.a_2.e_4)
    f0_2.g0(restartComposer, density, r1.g.a_2.d_4)
    f0_2.g0(restartComposer, layoutDirection, r1.g.a_2.f)
    f0_2.g0(restartComposer, viewConfiguration, r1.g.a_2.g_3)
    restartComposer.h()
    content.invoke(n2_2<Any?>(restartComposer), restartComposer, 0)
    restartComposer.e(2058660585)
    // Lazy list of the help topics
    c0.e_2.a(null, null, null, false, null, null, null, false, { listScope: o0_2 ->
        val topics = viewModel.helpTopics
        listScope.a(
            topics.size,
            null,
            IndexedItemMapper(topics, NullItemSelector),
            t0.b_2.c(true, -632812321, HelpDeskItemsContent(topics, viewModel))
        )
    }, restartComposer, 0, 255)
    // These end calls must mirror the start groups opened above in reverse order. A mismatch
    // corrupts the slot table.
    restartComposer.S(false)
    restartComposer.S(true)
    restartComposer.S(false)
    restartComposer.S(false)
    // Registers a restart lambda so this screen can recompose on its own. Passing changed or 1
    // forces that recomposition.
    val scope = restartComposer.V()
    if (scope != null) {
        scope.a { innerComposer: h_2, _: Int ->
            HelpCenterScreen(viewModel, innerComposer, changed or 1)
        }
    }
}

/**
 * One tappable row with a title and a tinted right chevron. The category is passed through to the
 * restart lambda only.
 */
fun HelpCenterRow(
    category: Int,
    titleRes: Int,
    onClick: () -> Unit,
    composer: h_2,
    changed: Int
) {
    val restartComposer = composer.p(-755409551)
    var dirty = changed
    // Only bits 0x70 (titleRes) and 0x380 (onClick) are checked. Category takes no part in
    // skipping.
    if ((changed and 0x70) == 0) {
        dirty = (if (restartComposer.i(titleRes)) 32 else 16) or changed
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or if (restartComposer.l(onClick)) 256 else 128
    }
    // A masked value of 144 means titleRes and onClick are both unchanged, so the row can be
    // skipped.
    if ((dirty and 0x2d1) == 144 && restartComposer.r()) {
        restartComposer.w()
    } else {
        e0_2.a_5
        val modifierCompanion = x0.f_2.a_2.b
        val fillWidth = i1_2.g(modifierCompanion)
        // Padding is 16 horizontal and 14 vertical on each side.
        val horizontalPadding = 16f
        val verticalPadding = 14f
        val padded = f0_2.Z(fillWidth, horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Remembers the click action for the current onClick
        restartComposer.e(1157296644)
        val onClickChanged = restartComposer.F(onClick)
        var clickAction = restartComposer.c0()
        // A new click action is built only when onClick changes or when the slot is still empty.
        // Otherwise the stored wrapper is reused.
        if (onClickChanged || clickAction === h_2.a_2.a) {
            clickAction = ActionLambda(onClick)
            restartComposer.G0(clickAction)
        }
        restartComposer.S(false)
        @Suppress("UNCHECKED_CAST")
        val clickable = t_2.d(padded, clickAction as () -> Unit)
        val verticalAlignment = x0.a_2.a_3.g
        // Row layout node
        restartComposer.e(693286680)
        val measurePolicy = b1_2.a(b0.a_2.a, verticalAlignment, restartComposer)
        restartComposer.e(-1323940314)
        val density = restartComposer.z(n1_2.e_4) as j2.c_2
        val layoutDirection = restartComposer.z(n1_2.k_3) as l_2
        val viewConfiguration = restartComposer.z(n1_2.p_3) as c3_2
        val nodeFactory = r1.g.a_2.b_5
        val content = s.a(clickable)
        if (restartComposer.a !is m0.d_2) {
            x0_2.I()
            throw NullPointerException()
        }
        restartComposer.q()
        if (restartComposer.L) {
            restartComposer.u(nodeFactory)
        } else {
            restartComposer.A()
        }
        restartComposer.x = false
        f0_2.g0(restartComposer, measurePolicy, r1.g.a_2.e_4)
        f0_2.g0(restartComposer, density, r1.g.a_2.d_4)
        f0_2.g0(restartComposer, layoutDirection, r1.g.a_2.f)
        f0_2.g0(restartComposer, viewConfiguration, r1.g.a_2.g_3)
        restartComposer.h()
        k1_2.i(0, content, n2_2<Any?>(restartComposer), restartComposer, 2058660585)
        val titleStyle = TextStyles.titleMedium
        j1_2.b(
            x0_2.W(titleRes, restartComposer), k1_2.q(modifierCompanion), 0L, 0L, null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, titleStyle, restartComposer, 0, 1572864, 65532
        )
        val chevron = u1.b_2.a(R.drawable.system_icon_chevron_right_neutral_80, restartComposer)
        val iconAlignment = x0.a_2.a_3.e
        val tint = ThemeColors.success
        // API 29 and above uses the platform blend-mode filter. Older versions fall back to an
        // equivalent PorterDuff filter with the same mode.
        val filter: ColorFilter = if (Build.VERSION.SDK_INT >= 29) c1.l_2.a.a(tint, 5)
        else PorterDuffColorFilter(v_2.g(tint), c1.a_2.b(5))
        o1_2.a(chevron, null, null, iconAlignment, null, 0.0f, u_2(filter), restartComposer, 1575992, 52)
        restartComposer.S(false)
        restartComposer.S(true)
        restartComposer.S(false)
        restartComposer.S(false)
    }
    val scope = restartComposer.V()
    if (scope != null) {
        // Restart passes the original changed value, not dirty, and the lambda sets bit 1 itself.
        scope.a(ChevronItemContentLambda(category, titleRes, onClick, changed))
    }
}
