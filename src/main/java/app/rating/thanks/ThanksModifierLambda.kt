/*
 * Returns the modifier built by t_2.c from the incoming modifier, a remembered m_2 and a
 * FinishActivityAction for this fragment.
 */
package app.rating.thanks

import a0.m_2
import a0.n_2
import com.app.tgtg.activities.rating.thanks.RatingThanksFragment
import m0.h_2
import x.t_2
import x0.f_2

class ThanksModifierLambda(private val fragment: RatingThanksFragment): (f_2, h_2, Int) -> f_2 {

    override fun invoke(modifier: f_2, composer: h_2, changed: Int): f_2 {
        a7.i_2.m(changed, "\$this\$composed", modifier, composer, 1587470550)
        composer.e(-492369756)
        var remembered = composer.f()
        // A new n_2 is made and handed to B only when f returns h_2.a_2.a; otherwise f's value is
        // reused and must cast to m_2.
        if (remembered == h_2.a_2.a) {
            remembered = n_2()
            composer.B(remembered)
        }
        composer.D()
        val composableGeneric = remembered as m_2
        val modifier = t_2.c(
            modifier,
            composableGeneric,
            null,
            false,
            null,
            FinishActivityAction(fragment),
            28
        )
        composer.D()
        return modifier
    }

}
