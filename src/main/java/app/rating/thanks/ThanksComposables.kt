package app.rating.thanks

import app.theme.TextStyles
import b0.d1_2
import com.app.tgtg.R
import k0.j1_2
import m0.h_2
import x1.z_2
import zh.x0_2

/**
 * Holds the composable content for the rating-thanks button, whose label is the "see impact"
 * order-rating string.
 */
object ThanksComposables {

    @JvmField
    val buttonContent: t0.a_2 = t0.b_2.c(
        false,
        -1505545264,
    ) { scope: d1_2, composer: h_2, changed: Int ->
        if ((changed and 0x51) == 16 && composer.r()) {
            composer.w()
        } else {
            // Every argument apart from the text and its style is left at its default, as the
            // trailing mask 65534 signals.
            j1_2.b(
                x0_2.W(R.string.order_rating_see_impact, composer),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                z_2.a(
                    TextStyles.bodyMedium,
                    0L, null, i2.h_2(3), 4177919
                ),
                composer,
                0,
                0,
                65534
            )
        }
    }

}
