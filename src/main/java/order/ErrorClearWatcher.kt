package order

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Hides the popup's error text as soon as the name field changes.
 */
class ErrorClearWatcher(private val tvError: Ref.ObjectRef<View>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        tvError.element?.visibility = View.GONE
    }

    override fun afterTextChanged(s: Editable?) {}
}
