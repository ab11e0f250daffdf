package app.theme

import x1.z_2

/**
 * Text styles made by pairing a FontStyles base with a ThemeColors color. Every object referenced
 * must be initialized before this one.
 */
object TextStyles {
	val headlineLarge: z_2

	val titleLarge: z_2
	val titleMedium: z_2
	val captionText: z_2
	val overlineText: z_2
	val bodyLarge: z_2
	val bodyMedium: z_2
	val labelLarge: z_2
	val labelSmall: z_2

	init {
		// The result is discarded, so only the assigned styles can be used.
		z_2.a(FontStyles.captionTextStyle, ThemeColors.darkGrey, null, null, 4194302)
		headlineLarge = z_2.a(FontStyles.bodyTextStyle, ThemeColors.darkGrey, null, null, 4194302)

		titleLarge = z_2.a(FontStyles.bodyBoldTextStyle, ThemeColors.darkGrey, null, null, 4194302)
		z_2.a(FontStyles.smallBoldTextStyle, ThemeColors.darkGrey, null, null, 4194302)
		titleMedium = z_2.a(FontStyles.buttonTextStyle, ThemeColors.darkGrey, null, null, 4194302)
		captionText = z_2.a(FontStyles.hintTextStyle, ThemeColors.darkGrey, null, null, 4194302)
		overlineText = z_2.a(FontStyles.hintTextStyle, ThemeColors.darkTeal, null, null, 4194302)
		bodyLarge = z_2.a(FontStyles.hintTextStyle, ThemeColors.white, null, null, 4194302)
		z_2.a(FontStyles.buttonTextStyle, ThemeColors.grey, null, null, 4194302)
		bodyMedium = z_2.a(FontStyles.linkTextStyle, ThemeColors.grey, null, null, 4194302)
		labelLarge = z_2.a(FontStyles.buttonTextStyle, ThemeColors.mediumGrey, null, null, 4194302)
		labelSmall = z_2.a(FontStyles.buttonTextStyle, ThemeColors.white, null, null, 4194302)
	}
}
