package app.rating.questions

import app.theme.FontStyles
import app.theme.ThemeColors

import b0.d1_2

import k0.j1_2

import x1.z_2

import zh.x0_2

object RatingLambdas {

    /**
     * Built once as a shared composable lambda with a fixed key, so every footer reuses the same
     * back-button content.
     */
    val buttonLambda: t0.a_2 = t0.b_2.c(
        false,
        1504041314,
        BackButtonContent.instance,
    )

    // Content of the "back" text button
    private class BackButtonContent : wm.n_2 {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            p1 as d1_2
            p2 as m0.h_2
            val intValue = (p3 as Number).toInt()
            // When the changed mask marks this content as unchanged and the composer allows
            // skipping, the previous output is reused instead of emitting the text again.
            if ((intValue and 81) == 16 && p2.r()) {
                p2.w()
            } else {
                // The label is resolved through the composer, so it follows the current resource
                // configuration.
                val s = x0_2.W(com.app.tgtg.R.string.order_rating_back, p2)
                k0.j1_2.b(
                    s, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, z_2.a(
                        FontStyles.buttonStyle, ThemeColors.buttonColor, null, null, 4194302
                    ), p2, 0, 0, 65534
                )
            }
            return Unit
        }

        companion object {
            val instance = BackButtonContent()
        }
    }
}
