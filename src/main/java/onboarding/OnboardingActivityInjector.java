/*
 * Activity injection hook, called once by OnboardingActivityContextListener with no arguments.
 */
package onboarding;

public interface OnboardingActivityInjector {
  void injectActivity4();
}
