/*
 * Injection hook that BasePurchaseSuccessFragment calls once, after casting its generated
 * component to this interface.
 */
package app.purchase;

public interface PurchaseSuccessComponent {

    void injectPurchaseSuccess();
}
