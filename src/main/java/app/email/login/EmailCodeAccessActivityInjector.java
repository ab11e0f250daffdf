/*
 * Declares the inject call that EmailCodeAccessOnContextListener invokes on the activity's
 * component.
 */
package app.email.login;

public interface EmailCodeAccessActivityInjector {
  void inject();
}
