package app.sheet

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import fm.i_2
import j3.f0_2
import app.di.FunctionConsumer
import app.inappupdate.FunctionWrapper
import app.inappupdate.InAppUpdateActivity
import z2.f_2

/**
 * Shows a styled snackbar over the activity content, optionally delayed and lifted above the
 * bottom margin given by marginsSource.
 */
class SnackbarHelper(activity: Activity) {
    var bottomMargin: Int = 0
    /**
     * Despite the name, this is the delay in milliseconds before the snackbar appears, not how
     * long it stays.
     */
    var durationMillis: Long? = null

    private val contentView : View = activity.findViewById(android.R.id.content)
    var marginsSource: InAppUpdateActivity? = null
    var message = ""
    private var textColor: Int = f_2.b(contentView.resources, R.color.neutral_10)

    fun setMessageRes(res: Int) {
        message = contentView.resources.getString(res)
    }

    private fun showSnackbar() {
        val snack: Snackbar = Snackbar.h(contentView, message, 0)
        val sbView = snack.i
        val params = sbView.layoutParams as ViewGroup.MarginLayoutParams
        // These margins are raw pixels, not dp; the bottom margin adds the current bottomMargin to
        // the same 24.
        params.setMargins(24, 24, 24, bottomMargin + 24)
        sbView.layoutParams = params
        sbView.background = f_2.a_2.a(contentView.resources, R.drawable.snackbar_bg, null)
        f0_2.i_2.s(sbView, 6f)
        sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)

        snack.i()
    }

    /**
     * Posts to the main looper so the snackbar is built on the UI thread after the delay.
     */
    private fun showSnackbarDelayed() {
        val handler = Handler(Looper.getMainLooper())
        // Only called when durationMillis is non-null, so the assertion holds.
        handler.postDelayed(::showSnackbar, durationMillis!!)
    }

    fun show() {
        val margins = marginsSource

        // Without a margin source the snackbar uses the current bottomMargin; with one it waits
        // for margins to be emitted.
        if (margins == null) {
            if (durationMillis != null) {
                showSnackbarDelayed()
            } else {
                showSnackbar()
            }
        } else {
            if (durationMillis != null) {
                val source = i_2(margins.getMarginEmitter())
                val subscriber = dm.a_2(FunctionConsumer(6) {
                    // Each emitted margin sets bottomMargin and shows another snackbar, so several
                    // emissions show several snackbars.
                    bottomMargin = it.rawBottom
                    showSnackbarDelayed()
                })
                source.a(subscriber)
                // The subscriber is handed to the source activity so it is disposed with that
                // activity's other disposables.
                margins.addDisposable(subscriber)
            } else {
                val source = i_2(margins.getMarginEmitter())
                val subscriber = dm.a_2(FunctionWrapper(6) {
                    bottomMargin = it.rawBottom
                    showSnackbar()
                })
                source.a(subscriber)
                margins.addDisposable(subscriber)
            }
        }
    }
}
