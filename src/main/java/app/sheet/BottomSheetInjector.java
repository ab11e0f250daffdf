/*
 * Injection entry point that InjectableBottomSheet reaches through its generated component.
 */
package app.sheet;

public interface BottomSheetInjector {
	void inject();
}
