package app.filters.sheet

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the filter sheet: a bottom sheet dialog fragment whose view models come from the
 * activity.
 */
abstract class BaseSheetFragment : BottomSheetDialogFragment()
