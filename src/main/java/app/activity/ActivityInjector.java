/*
 * Declares the injection call that ActivityInjectListener makes on the activity's generated
 * component.
 */
package app.activity;

public interface ActivityInjector {
    void injectVoucherDetailActivity();
}
