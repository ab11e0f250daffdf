package util

/** True when the text holds at least one character. */
val CharSequence?.isNotNullOrEmpty: Boolean get() = !isNullOrEmpty()
