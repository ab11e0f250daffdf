package order

import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import com.app.tgtg.activities.orderview.OrderActivity
import kotlin.jvm.internal.Ref

/**
 * Confirm button of the "who is collecting" popup: an empty name shows the error; otherwise the
 * name is kept as the redeemer of the charity order, the popup closes and collection starts.
 */
class PopupConfirmClick(
    private val etName: Ref.ObjectRef<EditText>,
    private val tvError: Ref.ObjectRef<View>,
    private val activity: OrderActivity,
    private val popupWindow: PopupWindow,
) : (View) -> Unit {
    override fun invoke(view: View) {
        val name = etName.element.text.toString().trim()
        if (name.isEmpty()) {
            tvError.element.visibility = View.VISIBLE
            return
        }
        activity.viewModel.token = name
        popupWindow.dismiss()
        activity.activateCollection()
    }
}
