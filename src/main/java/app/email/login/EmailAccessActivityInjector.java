/*
 * Declares the inject call that EmailAccessOnContextListener invokes on the activity's component.
 */
package app.email.login;

public interface EmailAccessActivityInjector {
  void inject();
}
