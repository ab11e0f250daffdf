/*
 * Contract the activity component is cast to so it can inject.
 */
package app.orderlist;

public interface OrderListInjector {
    void injectOrderListActivity();
}
