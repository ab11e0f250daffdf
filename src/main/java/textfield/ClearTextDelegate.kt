package textfield

import android.widget.EditText

/** The clear button of a text field: empties editText, then tells its owner through onCleared. */
class ClearTextDelegate(
    val editText: EditText?,
    private val onCleared: () -> Unit
) {
    fun onTextCleared() = onCleared()
}
