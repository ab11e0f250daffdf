/*
 * Component contract ItemViewGroup calls for type 0 views; it takes no arguments.
 */
package app.browse;

public interface LayoutInjector {
    void injectLayout();
}
