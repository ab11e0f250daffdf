package util

import android.app.Activity
import android.view.Window
import app.ui.util.ViewUtils

/** Colours the status bar, as ViewUtils.setStatusBarColor. */
fun Window.applyStatusBarColor(activity: Activity, colorRes: Int) =
    ViewUtils.setStatusBarColor(this, activity, colorRes)

/** Leaves a screen opened with the right-to-left slide; [finishActivity] closes it. */
fun navigateBack(activity: Activity, finishActivity: Boolean) {
    if (finishActivity) ViewUtils.closeActivity(activity, animate = true)
}

/** Closes a screen, sliding it out when [animated]. */
fun finishScreen(activity: Activity, animated: Boolean) = ViewUtils.closeActivity(activity, animate = animated)

/** Closes a screen on back; [navigateTo] slides it out to the screen below. */
fun Activity.closeScreen(navigateTo: Boolean) = ViewUtils.closeActivity(this, animate = navigateTo)

/** Leaves a screen on back, sliding it out when [addTransition]. */
@JvmName("navigateBackAnimated")
fun Activity.navigateBack(addTransition: Boolean) = ViewUtils.closeActivity(this, animate = addTransition)
