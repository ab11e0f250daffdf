/*
 * Shows a styled snackbar over the activity's content view, optionally after a delay and
 * optionally raised by a bottom margin that an InAppUpdateActivity supplies. Callers set message
 * (or use setMessageRes), durationMillis and marginsSource before calling show(). Without a
 * margins source, the snackbar shows once using the current bottomMargin. With one, show()
 * subscribes to marginEmmitter and shows a snackbar on every emission, after copying its rawBottom
 * into bottomMargin. That subscription is handed to the activity through addDisposable.
 */
package app.sheet

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.app.tgtg.R
import com.google.android.material.snackbar.Snackbar
import io.reactivex.internal.observers.LambdaObserver
import androidx.core.view.ViewCompat
import app.di.FunctionConsumer
import app.inappupdate.FunctionWrapper
import app.inappupdate.InAppUpdateActivity
import androidx.core.content.res.ResourcesCompat
import io.reactivex.internal.functions.Functions
import io.reactivex.functions.Consumer

class SnackbarHelper(activity: Activity) {
    var bottomMargin: Int = 0
    /**
     * Used as the delay before showing, not as how long the snackbar stays.
     */
    var durationMillis: Long? = null

    private val contentView : View = activity.findViewById(android.R.id.content)
    var marginsSource: InAppUpdateActivity? = null
    var message = ""
    /**
     * Resolved once at construction, so every snackbar from this helper uses it.
     */
    private var textColor: Int = ResourcesCompat.getColor(contentView.resources, R.color.neutral_10, null)

    fun setMessageRes(res: Int) {
        message = contentView.resources.getString(res)
    }

    private fun showSnackbar() {
        val snack: Snackbar = Snackbar.make(contentView, message, 0)
        val sbView = snack.view
        val params = sbView.layoutParams as ViewGroup.MarginLayoutParams
        // These margins are raw pixels. For example, bottomMargin 100 gives a bottom margin of
        // 124.
        params.setMargins(24, 24, 24, bottomMargin + 24)
        sbView.layoutParams = params
        sbView.background = ResourcesCompat.getDrawable(contentView.resources, R.drawable.snackbar_bg, null)
        ViewCompat.setElevation(sbView, 6f)
        sbView.findViewById<TextView>(R.id.snackbar_text).setTextColor(textColor)

        snack.show()
    }

    private fun showSnackbarDelayed() {
        val handler = Handler(Looper.getMainLooper())
        // Only called after show() has checked that durationMillis is non-null. The bound
        // reference reads message and bottomMargin when the delay ends, not when it is posted.
        handler.postDelayed(::showSnackbar, durationMillis!!)
    }

    fun show() {
        val margins = marginsSource

        if (margins == null) {
            if (durationMillis != null) {
                showSnackbarDelayed()
            } else {
                showSnackbar()
            }
        } else {
            if (durationMillis != null) {
                val source = margins.marginEmmitter
                // Errors from the emitter go to RxJava's missing-error handler, because no onError
                // consumer is given.
                val subscriber = LambdaObserver<InAppUpdateActivity.Margins>(Consumer {
                    bottomMargin = it.rawBottom
                    showSnackbarDelayed()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                source.subscribe(subscriber)
                margins.addDisposable(subscriber)
            } else {
                val source = margins.marginEmmitter
                val subscriber = LambdaObserver<InAppUpdateActivity.Margins>(Consumer {
                    bottomMargin = it.rawBottom
                    showSnackbar()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                source.subscribe(subscriber)
                margins.addDisposable(subscriber)
            }
        }
    }
}
