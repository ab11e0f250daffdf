package options

import androidx.core.util.Consumer

/** One choice of a list of options: clicking it hands its value to onSelect. */
class SelectableOption(
    val option: Any?,
    val onSelect: Consumer<Any?>
)
