/*
 * Injection hook that BottomSheetFragmentBase calls once, after casting its generated component to
 * this interface.
 */
package app.bottomsheet;

public interface BottomSheetComponent {

    void injectBottomSheet();
}
