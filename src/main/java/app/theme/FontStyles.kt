package app.theme

import c2.b0_2
import c2.l_2
import c2.s
import c2.t_2
import com.app.tgtg.R
import lm.n_2
import x1.z_2
import yh.e_2

/**
 * Type styles built on the Tenon family, plus a single-weight Konga family.
 */
object FontStyles {
	val kongaFontFamily: t_2

	val captionTextStyle: z_2
	val bodyTextStyle: z_2
	val bodyBoldTextStyle: z_2
	val smallBoldTextStyle: z_2
	val buttonTextStyle: z_2
	val linkTextStyle: z_2;

	val hintTextStyle: z_2

	init {
		// Four Tenon weights, each mapped to a b0_2 weight constant. A style asking for one of
		// these weights gets the matching font file.
		val tenonFamily = t_2(
			n_2.b(
				arrayOf<l_2>(
					s.a(R.font.tenon_x_bold, b0_2.j),
					s.a(R.font.tenon_bold, b0_2.i),
					s.a(R.font.tenon_medium, b0_2.h),
					s.a(R.font.tenon_regular, b0_2.g),
				)
			)
		);

		// These locals are never read outside init, so only the assigned properties are visible to
		// other code.
		val headingTextStyle =
			z_2(0L, e_2.A(26.6), b0_2.j, null, tenonFamily, 0L, null, null, e_2.B(32), 4128729)
		val subheadingTextStyle =
			z_2(0L, e_2.B(24), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(24), 4128729)
		// The second argument is the font size and the ninth the line height. For example, 20.25
		// on a 24 line leaves 3.75 of spacing.
		captionTextStyle =
			z_2(0L, e_2.A(20.25), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(24), 4128729)
		bodyTextStyle =
			z_2(0L, e_2.B(18), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(24), 4128729)
		bodyBoldTextStyle =
			z_2(0L, e_2.B(16), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(24), 4128729)
		smallBoldTextStyle =
			z_2(0L, e_2.A(13.3), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(16), 4128729)
		buttonTextStyle =
			z_2(
				0L,
				e_2.B(16),
				b0_2.g,
				null,
				tenonFamily,
				0L,
				null,
				null,
				e_2.B(22),
				4128729
			)
		val buttonBoldTextStyle =
			z_2(0L, e_2.B(16), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(22), 4128729)
		linkTextStyle =
			z_2(
				0L,
				e_2.A(13.3),
				b0_2.g,
				null,
				tenonFamily,
				0L,
				null,
				null,
				e_2.B(16),
				4128729
			)
		val linkBoldTextStyle =
			z_2(0L, e_2.A(13.3), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(16), 4128729)
		val sectionLabelTextStyle =
			z_2(0L, e_2.A(19.2), b0_2.i, null, tenonFamily, 0L, null, null, e_2.B(24), 4128729)

		hintTextStyle =
			z_2(
				0L,
				e_2.B(16),
				b0_2.h,
				null,
				tenonFamily,
				0L,
				null,
				null,
				e_2.B(24),
				4128729
			)
		val inputTextStyle =
			z_2(
				0L,
				e_2.A(13.33),
				b0_2.h,
				null,
				tenonFamily,
				0L,
				null,
				null,
				e_2.B(16),
				4128729
			)
		val snackBarTextStyle =
			z_2(
				0L,
				e_2.B(16),
				b0_2.g,
				null,
				tenonFamily,
				0L,
				null,
				null,
				e_2.B(16),
				4128729
			)

		// Konga has one font file at weight b0_2.g, so other weights fall back to it.
		kongaFontFamily = t_2(
			n_2.b(
				arrayOf<l_2>(
					s.a(
						R.font.konga_pro,
						b0_2.g
					)
				)
			)
		)
	}
}
