package util

import android.content.Context
import android.view.WindowManager
import android.widget.PopupWindow

/**
 * Dims the screen behind a popup that is showing, so the popup stands out.
 */
fun dimBehind(popupWindow: PopupWindow) {
    val container = popupWindow.contentView.rootView
    val windowManager = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params = container.layoutParams as WindowManager.LayoutParams
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = 0.5f
    windowManager.updateViewLayout(container, params)
}
