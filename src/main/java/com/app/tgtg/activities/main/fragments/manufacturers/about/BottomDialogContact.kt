/*
 * Empty bottom sheet fragment; its companion create() returns a new instance and passes no
 * arguments.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The about pages' contact sheet.
 */
class BottomDialogContact : BottomSheetDialogFragment() {
    companion object {
        fun create(): BottomDialogContact = BottomDialogContact()
    }
}
