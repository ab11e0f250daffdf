/*
 * Callback that dismisses the picker's popup window; show must have created it first.
 */
package app.sheet

class PopupDismissAction(private val picker: ServerPickerPopup) : () -> Unit {

    override fun invoke() {
        picker.popupWindow!!.dismiss()
    }
}
