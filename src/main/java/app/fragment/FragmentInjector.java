/*
 * Injection entry point that InjectableFragment reaches through its generated component.
 */
package app.fragment;

public interface FragmentInjector {
	void injectMoreStuffFragment();
}
