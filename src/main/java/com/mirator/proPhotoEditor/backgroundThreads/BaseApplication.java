/*
 * Application base that builds its dependency component on first request and injects itself at
 * startup. The component manager holds a supplier that wraps this application in an
 * ApplicationContextModule and creates ApplicationComponentImpl from it. generatedComponent asks
 * the manager for that component, and onCreate injects through it.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManagerHolder {

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    return new ApplicationComponentImpl(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this));
                }
            });

    @Override
    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        ((AppInjector) (this.generatedComponent())).inject((AppContextual) this);
        super.onCreate();
    }
}
