package app.theme

import c1.v_2

/**
 * Color constants as ARGB Longs, with the alpha byte first, so 0xFF means opaque. Only the named
 * values are kept; the other calls' results are discarded.
 */
object ThemeColors {
	val darkTeal: Long
	val green: Long
	val lightGreen: Long
	val coral: Long
	val paleYellow: Long
	val darkGrey: Long
	val grey: Long
	val mediumGrey: Long
	val lightGrey: Long
	val paleGrey: Long
	val white: Long

	init {
		v_2.c(0xFF044C4E)
		darkTeal = v_2.c(0xFF056364)
		v_2.c(0xFF007A78)
		v_2.c(0xFF136657)
		green = v_2.c(0xFF339A72)
		lightGreen = v_2.c(0xFF67D695)
		v_2.c(0xFFA7F2B7)
		v_2.c(0xFFE2FCE3)
		v_2.c(0xFF7A1633)
		v_2.c(0xFFB73949)
		coral = v_2.c(0xFFFF7973)
		v_2.c(0xFFFFBCAB)
		v_2.c(0xFFFFEDE3)
		v_2.c(0xFFFFF70A)
		v_2.c(0xFFFFFA70)
		paleYellow = v_2.c(0xFFFFFB9B)
		v_2.c(0xFFFFFDC3)
		v_2.c(0xFFFFFEEB)
		v_2.c(0xFF2A4976)
		v_2.c(0xFF6E92B1)
		v_2.c(0xFFDCEEF7)
		v_2.c(0xFFECF9FC)
		v_2.c(0xFFF9FEFE)
		v_2.c(0xFFB38478)
		v_2.c(0xFFD6B9AF)
		v_2.c(0xFFF9F3F0)
		v_2.c(0xFFFBF7F4)
		v_2.c(0xFFFDFAF7)
		darkGrey = v_2.c(0xFF252D2D)
		grey = v_2.c(0xFF5F6D6D)
		mediumGrey = v_2.c(0xFF859494)
		lightGrey = v_2.c(0xFFA8B3B3)
		v_2.c(0xFFC8D0D0)
		v_2.c(0xFFDEE3E3)
		paleGrey = v_2.c(0xFFF4F6F6)
		white = v_2.c(0xFFFFFFFF)
		// These values go through v_2.b rather than v_2.c. Each one has an alpha below 0xFF.
		v_2.b(0x7E000000)
		v_2.b(0x4D000000)
		v_2.b(0x33000000)
		v_2.b(0x1A000000)
		v_2.b(0x1A000000)
		v_2.b(0x66000000)
		v_2.b(0x33000000)
		v_2.c(0x80000000)
		v_2.c(0xCCE2E2E2)
		v_2.c(0xCCFFFFFF)
		v_2.c(0xB3FFFFFF)
		v_2.c(0x99FFFFFF)
		v_2.c(0x80FFFFFF)
		v_2.b(0x00FFFFFF)
		v_2.b(0x4DFCF8F2)
		v_2.b(0x7327574F)
		v_2.b(0x30736F6F)
		v_2.c(0xFFBEEAE5)
		v_2.b(0x4D171414)
		v_2.c(0xFF1778F2)
		v_2.c(0x80FF7276)
		v_2.c(0xFFFEC43A)
		v_2.c(0xFFD1B572)
		v_2.c(0xFF008CFF)
		v_2.c(0xFF5B8BB3)
		v_2.c(0xFFCC0066)
		v_2.c(0xFFA1567C)
		v_2.c(0xFFFF5B24)
		v_2.c(0xFFC87E65)
		v_2.c(0xFFFF4785)
		v_2.c(0xFFDF6F95)
		v_2.c(0xFFA6A7A8)
		v_2.c(0xFF3A4550)
		v_2.c(0xFFE6640C)
	}
}
