/*
 * Injection contract that BaseApplication.onCreate calls once with the running MainApplication.
 */
package app.di;

import com.app.tgtg.MainApplication;

public interface ApplicationInjector {
  void inject(MainApplication application);
}
