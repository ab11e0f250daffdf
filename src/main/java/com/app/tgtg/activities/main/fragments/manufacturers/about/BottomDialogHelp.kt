/*
 * Empty bottom sheet fragment; its companion create() returns a new instance and passes no
 * arguments.
 */
package com.app.tgtg.activities.main.fragments.manufacturers.about

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The about pages' help sheet.
 */
class BottomDialogHelp : BottomSheetDialogFragment() {
    companion object {
        fun create(): BottomDialogHelp = BottomDialogHelp()
    }
}
