package app.dialog

/**
 * A dialog a click can cancel: the platform dialog.
 */
typealias CancelableDialog = android.app.Dialog
