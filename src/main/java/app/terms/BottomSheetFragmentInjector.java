/*
 * Contract for the fragment component, which HiltBottomSheetFragment casts to and calls once on
 * attach.
 */
package app.terms;

public interface BottomSheetFragmentInjector {
    void inject();
}
