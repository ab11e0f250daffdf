/*
 * Declares the call that HiltEmailPromptFragment uses to inject an EmailPromptFragment from its
 * component.
 */
package app.email.prompt;

import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment;

public interface EmailPromptFragmentInjector {
  void inject(EmailPromptFragment emailPromptFragment);
}
