package com.mirator.proPhotoEditor.backgroundThreads;

import android.app.Application;

import androidx.annotation.CallSuper;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.b {

    public final dagger.hilt.android.internal.managers.d componentManager =
            new dagger.hilt.android.internal.managers.d(new dagger.hilt.android.internal.managers.e() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Injection runs before super.onCreate(). The cast fails unless the component implements
     * AppInjector and this is an AppContextual.
     */
    @Override
    @CallSuper
    public void onCreate() {
        ((AppInjector) (this.generatedComponent())).inject((AppContextual) this);
        super.onCreate();
    }
}
