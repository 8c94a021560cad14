/*
 * Contract through which BaseApplication.onCreate injects the running application.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

public interface AppInjector {
  void inject(AppContextual app);
}
