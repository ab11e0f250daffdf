/*
 * Contract the component is cast to for injecting this activity.
 */
package app.postpurchase2;

public interface PostPurchaseInjector {
    void injectPostPurchaseActivity();
}
