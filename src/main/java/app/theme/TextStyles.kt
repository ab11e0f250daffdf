/*
 * Derives colored text styles from FontStyles: copy keeps a base style's size, weight, family and
 * line height and replaces only the color with a ThemeColors value. The init block reads both
 * objects, so the first access to TextStyles initializes them before these values are assigned.
 */
package app.theme

import androidx.compose.ui.text.TextStyle

object TextStyles {
	val headlineLarge: TextStyle

	val titleLarge: TextStyle
	val titleMedium: TextStyle
	val captionText: TextStyle
	val overlineText: TextStyle
	val bodyLarge: TextStyle
	val bodyMedium: TextStyle
	val labelLarge: TextStyle
	val labelSmall: TextStyle

	init {
		FontStyles.captionTextStyle.copy(color = ThemeColors.darkGrey)
		headlineLarge = FontStyles.bodyTextStyle.copy(color = ThemeColors.darkGrey)

		titleLarge = FontStyles.bodyBoldTextStyle.copy(color = ThemeColors.darkGrey)
		FontStyles.smallBoldTextStyle.copy(color = ThemeColors.darkGrey)
		titleMedium = FontStyles.buttonTextStyle.copy(color = ThemeColors.darkGrey)
		// captionText, overlineText and bodyLarge share hintTextStyle and differ only in color.
		captionText = FontStyles.hintTextStyle.copy(color = ThemeColors.darkGrey)
		overlineText = FontStyles.hintTextStyle.copy(color = ThemeColors.darkTeal)
		bodyLarge = FontStyles.hintTextStyle.copy(color = ThemeColors.white)
		FontStyles.buttonTextStyle.copy(color = ThemeColors.grey)
		bodyMedium = FontStyles.linkTextStyle.copy(color = ThemeColors.grey)
		labelLarge = FontStyles.buttonTextStyle.copy(color = ThemeColors.mediumGrey)
		labelSmall = FontStyles.buttonTextStyle.copy(color = ThemeColors.white)
	}
}
