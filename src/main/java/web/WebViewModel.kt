package web

import androidx.lifecycle.ViewModel

/**
 * Holds what the web view screen was opened with, so it survives a configuration change.
 */
class WebViewModel : ViewModel() {
    var url: String? = null
    var titleRes: Int = 0
    var destination: String? = null
    var stringTitle: String? = null
}
