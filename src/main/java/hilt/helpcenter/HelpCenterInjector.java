/*
 * Component contract HelpCenterInjectListener calls once per activity.
 */
package hilt.helpcenter;

public interface HelpCenterInjector {
    void inject();
}
