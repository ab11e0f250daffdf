/*
 * Adapts a consumer to TextWatcher. The before and during callbacks do nothing, and after each
 * change the edited text is passed to the consumer.
 */
package app.ui.util

import android.text.Editable
import android.text.TextWatcher
import androidx.core.util.Consumer

class TextChangedAdapter(private val consumer: Consumer<in Editable>) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            consumer.accept(s)
        }
    }
