/*
 * Defines Compose text styles on a four-weight Tenon font family, plus a one-file Konga family,
 * all built in the init block when FontStyles is first accessed. Each style fixes size, weight,
 * family and line height but no color; TextStyles copies the exposed ones and adds a color. The
 * init block must assign every declared val exactly once, or the object won't compile.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.app.tgtg.R

object FontStyles {
	/**
	 * Assigned last in init and independent of the Tenon styles built above it.
	 */
	val kongaFontFamily: FontFamily

	val captionTextStyle: TextStyle
	val bodyTextStyle: TextStyle
	val bodyBoldTextStyle: TextStyle
	val smallBoldTextStyle: TextStyle
	val buttonTextStyle: TextStyle
	val linkTextStyle: TextStyle;

	val hintTextStyle: TextStyle

	init {
		// Four Tenon weights, each mapped to a FontWeight constant. A style asking for one of
		// these weights gets the matching font file.
		val tenonFamily = FontFamily(
			listOf(
				*arrayOf<Font>(
					Font(R.font.tenon_x_bold, FontWeight.ExtraBold),
					Font(R.font.tenon_bold, FontWeight.Bold),
					Font(R.font.tenon_medium, FontWeight.Medium),
					Font(R.font.tenon_regular, FontWeight.Normal),
				)
			)
		);

		// Line height is set apart from font size: 26.6 sp text on a 32 sp line leaves 5.4 sp of
		// extra leading.
		val headingTextStyle =
			TextStyle(fontSize = 26.6.sp, fontWeight = FontWeight.ExtraBold, fontFamily = tenonFamily, lineHeight = 32.sp)
		val subheadingTextStyle =
			TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 24.sp)
		captionTextStyle =
			TextStyle(fontSize = 20.25.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 24.sp)
		bodyTextStyle =
			TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 24.sp)
		bodyBoldTextStyle =
			TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 24.sp)
		smallBoldTextStyle =
			TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 16.sp)
		// Normal weight here resolves to tenon_regular, while the Bold styles above resolve to
		// tenon_bold.
		buttonTextStyle =
			TextStyle(
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = tenonFamily,
				lineHeight = 22.sp
			)
		val buttonBoldTextStyle =
			TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 22.sp)
		// Same 13.3 sp size and 16 sp line as smallBoldTextStyle; only the weight differs.
		linkTextStyle =
			TextStyle(
				fontSize = 13.3.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = tenonFamily,
				lineHeight = 16.sp
			)
		val linkBoldTextStyle =
			TextStyle(fontSize = 13.3.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 16.sp)
		val sectionLabelTextStyle =
			TextStyle(fontSize = 19.2.sp, fontWeight = FontWeight.Bold, fontFamily = tenonFamily, lineHeight = 24.sp)

		// Medium weight resolves to tenon_medium; this is the only exposed style that uses that
		// file.
		hintTextStyle =
			TextStyle(
				fontSize = 16.sp,
				fontWeight = FontWeight.Medium,
				fontFamily = tenonFamily,
				lineHeight = 24.sp
			)
		val inputTextStyle =
			TextStyle(
				fontSize = 13.33.sp,
				fontWeight = FontWeight.Medium,
				fontFamily = tenonFamily,
				lineHeight = 16.sp
			)
		val snackBarTextStyle =
			TextStyle(
				fontSize = 16.sp,
				fontWeight = FontWeight.Normal,
				fontFamily = tenonFamily,
				lineHeight = 16.sp
			)

		// Konga has one font file at weight FontWeight.Normal, so other weights fall back to it.
		kongaFontFamily = FontFamily(
			listOf(
				*arrayOf<Font>(
					Font(
						R.font.konga_pro,
						FontWeight.Normal
					)
				)
			)
		)
	}
}
