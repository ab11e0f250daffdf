/*
 * Component contract used to inject the edit-data activity's members.
 */
package app.editdata;

public interface EditDataInjector {
    void injectEditDataActivity();
}
