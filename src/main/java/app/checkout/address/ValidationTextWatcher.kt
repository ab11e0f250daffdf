package app.checkout.address

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import enums.EditStatusKind

/**
 * [TextWatcher] that runs the validator matching [state] after each
 * text change. A [state] of 0 falls back to the required-fields check.
 *
 * @param state per-field kind.
 * @param layout the [TextInputLayout] passed to the required-fields check.
 * @param editText the [EditText] passed to the required-fields check.
 * @param secondEditText second field passed to the required-fields check.
 */
class ValidationTextWatcher(
    private val state: Int,
    private val fragment: AddressFormFragment,
    private val layout: TextInputLayout?,
    private val editText: EditText,
    private val secondEditText: EditText?,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // State 0 maps to -1 and falls to the required-fields check. Otherwise the kind's ordinal
        // is looked up, where 0 validates email and 1 validates phone; any other ordinal maps to 0
        // and also falls to the required-fields check.
        when (state.let { if (it == 0) -1 else WhenMappings.mapping[EditStatusKind.ordinal(it)] }) {
            1 -> fragment.validateEmail()
            2 -> fragment.validatePhone()
            else -> fragment.validateRequiredFields("listener", layout, editText, secondEditText)
        }
    }

    // Maps a field kind's ordinal to its branch in afterTextChanged
    object WhenMappings {
        /**
         * Every slot starts at 0, so kinds without an entry take the else branch.
         */
        val mapping: IntArray = IntArray(EditStatusKind.values(2).size).also {
            it[0] = 1
            it[1] = 2
        }
    }
}
