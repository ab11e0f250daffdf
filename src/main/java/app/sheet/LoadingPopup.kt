/*
 * Shows a full-screen, transparent, non-focusable popup holding a loading animation, and tracks
 * its own shown state. showAtView shows it centred only when the view has a context, that context
 * is not a finishing Activity, and the view is attached to a window. isShowing returns the showing
 * flag rather than PopupWindow's own state, and dismissPopup keeps the two in step.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class LoadingPopup(private val context: Context): PopupWindow(context) {
    private val loadingView: TGTGLoadingView
    @set:JvmName("setShowingValue")
    var showing = false

    init {
        val contentView = LayoutInflater.from(context).inflate(R.layout.loading_modal_view, null)
        setContentView(contentView)
        loadingView = contentView.findViewById<TGTGLoadingView>(R.id.loadingAnimation)!!
        height = LinearLayout.LayoutParams.MATCH_PARENT
        width = LinearLayout.LayoutParams.MATCH_PARENT
        isFocusable = false
        isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun dismissPopup() {
        dismiss()
        showing = false
    }

    fun showAtView(view: View?) {
        // Returns early when the view or its context is null.
        view?.context?: return
        if (view != null && view.context != null && view.context is Activity && (view.context as Activity).isFinishing
        ) {
            return
        }

        // showAtLocation takes its window token from the view. A view without a token is not
        // attached, so the popup is not shown.
        if (view != null && view.windowToken != null && context != null) {
            showAtLocation(view, Gravity.CENTER, 0, 0)
            loadingView.visibility = View.VISIBLE
            // Only set after showAtLocation has been called, so isShowing stays false whenever one
            // of the guards returned early.
            showing = true
        }
    }

    override fun isShowing(): Boolean {
        return showing
    }
}
