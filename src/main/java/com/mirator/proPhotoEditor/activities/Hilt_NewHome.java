/*
 * Base for NewHome that gets its dependencies through Hilt. Both constructors register a listener
 * that runs inject when the activity receives its context. inject casts the lazily created
 * component to NewHomeCallback and hands it NewHome a single time. The default ViewModel factory
 * is wrapped by Hilt's activity factory.
 */
package com.mirator.proPhotoEditor.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_NewHome extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_NewHome() {
        _initHiltInternal();
    }

    public Hilt_NewHome(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Adding the listener in the constructor means the activity is injected when its context
        // arrives, ahead of subclass code placed after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The first null check avoids locking once the manager exists. The second, under the
            // lock, keeps concurrent first calls from creating two managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // Later context-available callbacks find the flag set and skip injection.
        if (!injected) {
            injected = true;
            ((NewHomeCallback) generatedComponent()).handleNewHome((NewHome) this);
        }
    }
}
