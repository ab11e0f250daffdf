package extensions

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import app.ui.extensions.setOnSafeClickListener

/** True when the list holds at least one element. */
fun <T> Collection<T>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/** A click listener that ignores repeated taps in quick succession. */
fun View.onDebounceClick(block: (View) -> Unit) = setOnSafeClickListener(block)

/** A click listener for a form's next button: repeated taps in quick succession are ignored. */
fun View.isClickEnabled(block: (View) -> Unit) = setOnSafeClickListener(block)

/** Runs block with the field's text after every edit. */
fun EditText.onTextChanged(block: (String) -> Unit) = doAfterTextChanged { block(it?.toString().orEmpty()) }

/** The same as [onTextChanged]. */
fun EditText.onTextChange(block: (String) -> Unit) = onTextChanged(block)
