/*
 * Builds a fixed palette of Compose Color values in the init block, which runs once when
 * ThemeColors is first accessed, and exposes the named ones as read-only properties. TextStyles
 * reads darkGrey, darkTeal, white, grey and mediumGrey from it. The init block must assign each
 * declared val exactly once.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Color constants from ARGB values, with the alpha byte first, so 0xFF means opaque. Only the named
 * values are kept; the other calls' results are discarded.
 */
object ThemeColors {
	val darkTeal: Color
	val green: Color
	val lightGreen: Color
	val coral: Color
	val paleYellow: Color
	val darkGrey: Color
	val grey: Color
	val mediumGrey: Color
	val lightGrey: Color
	val paleGrey: Color
	val white: Color
	val surface: Color
	val primary: Color
	val buttonColor: Color
	val error: Color
	val surfaceVariant: Color
	val info: Color
	val warning: Color
	val onPrimary: Color
	val background: Color
	val title: Color
	val button: Color
	val success: Color

	init {
		// 0xFF044C4E is above Int.MAX_VALUE, so Kotlin types the literal as Long and this calls
		// Color(Long), which uses the low 32 bits as ARGB.
		surface = Color(0xFF044C4E)
		darkTeal = Color(0xFF056364)
		primary = Color(0xFF007A78)
		buttonColor = Color(0xFF136657)
		green = Color(0xFF339A72)
		lightGreen = Color(0xFF67D695)
		success = Color(0xFFA7F2B7)
		Color(0xFFE2FCE3)
		Color(0xFF7A1633)
		error = Color(0xFFB73949)
		coral = Color(0xFFFF7973)
		Color(0xFFFFBCAB)
		Color(0xFFFFEDE3)
		Color(0xFFFFF70A)
		Color(0xFFFFFA70)
		paleYellow = Color(0xFFFFFB9B)
		Color(0xFFFFFDC3)
		Color(0xFFFFFEEB)
		title = Color(0xFF2A4976)
		warning = Color(0xFF6E92B1)
		Color(0xFFDCEEF7)
		Color(0xFFECF9FC)
		onPrimary = Color(0xFFF9FEFE)
		Color(0xFFB38478)
		Color(0xFFD6B9AF)
		Color(0xFFF9F3F0)
		Color(0xFFFBF7F4)
		background = Color(0xFFFDFAF7)
		darkGrey = Color(0xFF252D2D)
		grey = Color(0xFF5F6D6D)
		mediumGrey = Color(0xFF859494)
		lightGrey = Color(0xFFA8B3B3)
		info = Color(0xFFC8D0D0)
		Color(0xFFDEE3E3)
		paleGrey = Color(0xFFF4F6F6)
		white = Color(0xFFFFFFFF)
		// These values go through Color(Int) rather than Color(Long). Each one has an alpha below 0xFF.
		Color(0x7E000000)
		Color(0x4D000000)
		Color(0x33000000)
		Color(0x1A000000)
		Color(0x1A000000)
		Color(0x66000000)
		Color(0x33000000)
		// 0x80000000 is one above Int.MAX_VALUE, 0x7FFFFFFF, so this literal is a Long. Color(Int)
		// and Color(Long) read the same ARGB layout, so the result doesn't depend on which one is
		// called.
		Color(0x80000000)
		Color(0xCCE2E2E2)
		Color(0xCCFFFFFF)
		Color(0xB3FFFFFF)
		Color(0x99FFFFFF)
		Color(0x80FFFFFF)
		Color(0x00FFFFFF)
		Color(0x4DFCF8F2)
		Color(0x7327574F)
		Color(0x30736F6F)
		Color(0xFFBEEAE5)
		Color(0x4D171414)
		Color(0xFF1778F2)
		Color(0x80FF7276)
		surfaceVariant = Color(0xFFFEC43A)
		Color(0xFFD1B572)
		Color(0xFF008CFF)
		Color(0xFF5B8BB3)
		Color(0xFFCC0066)
		Color(0xFFA1567C)
		button = Color(0xFFFF5B24)
		Color(0xFFC87E65)
		Color(0xFFFF4785)
		Color(0xFFDF6F95)
		Color(0xFFA6A7A8)
		Color(0xFF3A4550)
		Color(0xFFE6640C)
	}
}
