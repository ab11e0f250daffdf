/*
 * Activity injection hook, called once by LegalActivityContextListener with no arguments.
 */
package legal.clicks;

public interface LegalActivityInjector {
  void injectActivity3();
}
