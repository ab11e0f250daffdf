/*
 * Injection hook that ProfileContextListener calls once on the profile activity's generated
 * component.
 */
package app.profile;

public interface ProfileActivityComponent {

    void injectProfileActivity();
}
