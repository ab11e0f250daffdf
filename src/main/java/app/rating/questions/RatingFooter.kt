package app.rating.questions

import androidx.compose.ui.platform.c3_2
import androidx.compose.ui.platform.n1_2

import b0.d1_2
import b0.i1_2

import gn.f0_2

import k0.j1_2

import m0.n2_2

import x1.z_2

import zh.x0_2

import app.theme.FontStyles
import app.theme.TextStyles
import app.theme.ThemeColors

fun RatingFooter(
    modifier: x0.f_2,
    pageIndex: Int,
    pageCount: Int,
    onBack: () -> Unit,
    onNext: () -> Unit,
    composer: m0.h_2,
    changed: Int,
    defaults: Int
) {
    var modifier = modifier
    var onBack2 = onBack
    var onNext2 = onNext
    var dirty: Int = changed
    val snapshot = composer.p(730710784)
    // Each parameter owns a three-bit slot in dirty: bit 1 of defaults forces modifier's slot to
    // 6, otherwise it is compared with the stored value (4 changed, 2 same).
    if (defaults and 1 != 0) {
        dirty = changed or 6
    } else if (changed and 14 == 0) {
        dirty = (if (snapshot.F(modifier)) 4 else 2) or changed
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 48
    } else if (changed and 112 == 0) {
        dirty = dirty or (if (snapshot.i(pageIndex)) 32 else 16)
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 384
    } else if (changed and 896 == 0) {
        dirty = dirty or (if (snapshot.i(pageCount)) 256 else 128)
    }
    if (defaults and 8 != 0) {
        dirty = dirty or 3072
    } else if (changed and 7168 == 0) {
        dirty = dirty or (if (snapshot.l(onBack)) 2048 else 1024)
    }
    if (defaults and 16 != 0) {
        dirty = dirty or 24576
    } else if (changed and 57344 == 0) {
        dirty = dirty or (if (snapshot.l(onNext)) 16384 else 8192)
    }
    // Skip the body when nothing changed and skipping is allowed
    if (dirty and 46811 != 9362 || !snapshot.r()) {
        if (defaults and 1 != 0) {
            modifier = x0.f_2.a_2.b
        }
        if (defaults and 8 != 0) {
            onBack2 = {}
        }
        if (defaults and 16 != 0) {
            onNext2 = {}
        }
        val boxModifier = i1_2.g(modifier)
        snapshot.e(733328855)
        val measurePolicy = b0.e_2.c(x0.a_2.a_3.a, false, snapshot)
        snapshot.e(-1323940314)
        val density = snapshot.z(n1_2.e_4) as j2.c_2
        val layoutDirection = snapshot.z(n1_2.k_3) as j2.l_2
        val viewConfiguration = snapshot.z(n1_2.p_3) as c3_2
        val nodeFactory = r1.g.a_2.b_5
        val content = p1.s.a(boxModifier)
        // Emitting a layout node needs an applier of the expected type; any other applier ends
        // here with an exception.
        if (snapshot.a !is m0.d_2) {
            x0_2.I()
            throw NullPointerException()
        }
        // Emit the layout node and apply its properties
        snapshot.q()
        // While inserting, a new node is created from the factory; otherwise the existing node is
        // reused and only its properties are updated.
        if (snapshot.L) {
            snapshot.u(nodeFactory)
        } else {
            snapshot.A()
        }
        snapshot.x = false
        f0_2.g0(snapshot, measurePolicy, r1.g.a_2.e_4)
        f0_2.g0(snapshot, density, r1.g.a_2.d_4)
        f0_2.g0(snapshot, layoutDirection, r1.g.a_2.f)
        f0_2.g0(snapshot, viewConfiguration, r1.g.a_2.g_3)
        snapshot.h()
        content.invoke(n2_2(snapshot), snapshot, 0)
        snapshot.e(2058660585)
        snapshot.e(-1926682896)
        val empty = m0.h_2.a_2.a
        // The back button appears only from the second page onward, because pageIndex counts from
        // 1.
        if (pageIndex > 1) {
            snapshot.e(1157296644)
            val backChanged = snapshot.F(onBack2)
            var remembered = snapshot.c0()
            // The click wrapper is rebuilt only when onBack changes or nothing is stored yet, so
            // recomposition keeps the same instance.
            if (backChanged || remembered === empty) {
                val back = onBack2
                remembered = { back.invoke() }
                snapshot.G0(remembered)
            }
            snapshot.S(false)
            val onBackClick = remembered as () -> Unit
            k0.d_2.b(onBackClick, b0.d_2(x0.a_2.a_3.c), RatingLambdas.buttonLambda, snapshot)
        }
        snapshot.S(false)
        val context = f0_2.c0(snapshot)
        // The page caption is formatted with the current index and the total, e.g. 2 and 5 for the
        // second of five pages.
        val array = arrayOf<Any>(pageIndex, pageCount)
        val string = context.getString(com.app.tgtg.R.string.order_rating_page, *array)
        val captionStyle = TextStyles.captionText
        val pageModifier = b0.d_2(x0.a_2.a_3.d)
        j1_2.b(
            string, pageModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            captionStyle, snapshot, 0, 1572864, 65532
        )
        snapshot.e(1157296644)
        val nextChanged = snapshot.F(onNext2)
        var nextRemembered = snapshot.c0()
        // The same remembering rule applies to onNext, so an unchanged callback keeps its wrapper.
        if (nextChanged || nextRemembered === empty) {
            val next = onNext2
            nextRemembered = { next.invoke() }
            snapshot.G0(nextRemembered)
        }
        snapshot.S(false)
        val onNextClick = nextRemembered as () -> Unit
        k0.d_2.b(
            onNextClick,
            b0.d_2(x0.a_2.a_3.e),
            t0.b_2.b(snapshot, -470041123, RatingFooterLambda4(pageIndex, pageCount)),
            snapshot
        )
        // These closing calls must match the groups opened above one for one, or the composer's
        // group structure is left unbalanced.
        snapshot.S(false)
        snapshot.S(true)
        snapshot.S(false)
        snapshot.S(false)
    } else {
        snapshot.w()
    }
    // Register recomposition with the values used in this pass
    val scope = snapshot.V()
    // The restart lambda captures the resolved defaults and sets bit 0 of changed, so a restarted
    // pass recomposes with identical inputs.
    if (scope != null) {
        val currentModifier = modifier
        val currentOnBack = onBack2
        val currentOnNext = onNext2
        scope.a { restartComposer: m0.h_2, _: Int ->
            RatingFooter(
                currentModifier, pageIndex, pageCount, currentOnBack, currentOnNext,
                restartComposer, changed or 1, defaults
            )
        }
    }
}

// Content of the "next" / "submit" text button
private class RatingFooterLambda4(
    private val pageIndex: Int,
    private val pageCount: Int
) : wm.n_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as d1_2
        val composer = p2 as m0.h_2
        val intValue = (p3 as Number).toInt()
        if ((intValue and 81) == 16 && composer.r()) {
            composer.w()
        } else {
            val label: String
            // Before the last page the button reads "next"; on the last page, when pageIndex
            // equals pageCount, it reads "submit".
            if (pageIndex < pageCount) {
                composer.e(863214902)
                label = x0_2.W(com.app.tgtg.R.string.order_rating_next, composer)
                composer.D()
            } else {
                composer.e(863214990)
                label = x0_2.W(com.app.tgtg.R.string.order_rating_submit, composer)
                composer.D()
            }
            j1_2.b(
                label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                z_2.a(FontStyles.buttonStyle, ThemeColors.buttonColor, null, null, 4194302), composer, 0, 0, 65534
            )
        }
        return Unit
    }
}
