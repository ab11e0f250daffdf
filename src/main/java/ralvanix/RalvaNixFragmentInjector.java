/*
 * Fragment injection hook, called once by RalvaNixFragmentBase with no arguments.
 */
package ralvanix;

public interface RalvaNixFragmentInjector {
  void injectFragment2();
}
