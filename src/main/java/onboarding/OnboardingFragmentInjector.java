/*
 * Fragment injection hook that OnboardingFragmentBase calls once, passing itself.
 */
package onboarding;

public interface OnboardingFragmentInjector {
  void injectFragment(OnboardingFragment fragment);
}
