/*
 * Shows a thank-you screen built entirely in Compose. onCreateView returns a ComposeView whose
 * content is renderContent, and onViewCreated then sets the window colour. The screen stacks a
 * smiley image, a title, a feedback message, a share button handled by ShareAppAction, and a close
 * label that finishes the host activity.
 */
package com.app.tgtg.activities.rating.thanks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment

import com.app.tgtg.R

import app.rating.thanks.ShareAppAction
import app.rating.thanks.ThanksComposables
import app.theme.FontStyles
import app.theme.TextStyles
import app.theme.ThemeColors
import app.ui.util.ViewUtils

class RatingThanksFragment : Fragment() {

    /**
     * Lays out one centred column that fills the screen on the theme background. The top paddings
     * (100, 24, 16 and 90 dp) set the vertical spacing, because the column stacks its children
     * from the top.
     */
    @Composable
    private fun renderContent() {
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(ThemeColors.background),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Decorative image: contentDescription is null, so accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_rating_smiley_thank_you),
                contentDescription = null,
                modifier = Modifier.padding(top = 100.dp),
                alignment = Alignment.Center,
            )
            // Title at 32 sp in FontStyles.kongaFontFamily with the theme title colour.
            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = stringResource(R.string.order_rating_thank_you),
                style = TextStyle(
                    color = ThemeColors.title,
                    fontSize = 32.sp,
                    fontFamily = FontStyles.kongaFontFamily,
                ),
            )
            // Side padding of 16 dp keeps the centred message off the screen edges when it wraps.
            Text(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = stringResource(R.string.order_rating_feedback_message),
                style = TextStyles.overlineText.copy(textAlign = TextAlign.Center),
            )
            // The click handler is a ShareAppAction built with this fragment, and the label comes
            // from ThanksComposables.buttonContent.
            Button(
                onClick = ShareAppAction(this@RatingThanksFragment),
                modifier =
                    Modifier
                        .padding(top = 90.dp)
                        .height(40.dp)
                        .width(170.dp),
                shape = RoundedCornerShape(24.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ThemeColors.button,
                    contentColor = ThemeColors.button,
                ),
                content = ThanksComposables.buttonContent,
            )
            // The outer 8 dp padding lies outside the clickable area and the inner 16 dp lies
            // inside it, so the tap target is larger than the text. Tapping finishes the whole
            // host activity, not just this fragment.
            Text(
                modifier =
                    Modifier
                        .padding(8.dp)
                        .composed { clickable { requireActivity().finish() } }
                        .padding(16.dp),
                text = stringResource(R.string.no_email_popup_close_button),
                style = TextStyles.labelLarge.copy(textAlign = TextAlign.Center),
            )
        }
    }

    /**
     * Builds the view in code rather than inflating a layout, so the screen exists only as Compose
     * content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                renderContent()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists and sets the activity window to R.color.neutral_10 through
        // ViewUtils.
        ViewUtils.setWindowColor(requireActivity().window, requireActivity(), R.color.neutral_10)
    }

    companion object {
        const val defaultCode: Int = 0
    }
}
