/*
 * Injection hook that BottomSheetDialogFragmentBase calls once, after casting its generated
 * component to this interface.
 */
package app.bottomsheet;

public interface BottomSheetDialogComponent {

    void injectBottomSheetDialog();
}
