/*
 * Base activity that injects ProcessingActivity's dependencies once a Context becomes available.
 * Both constructors register the listener that calls inject. inject gets the component from a
 * lazily built ActivityComponentManager and casts it to ProcessingActivityInjector, so the
 * subclass must be a ProcessingActivity. The default ViewModel factory comes from
 * DefaultViewModelFactories.getActivityFactory, built on the superclass factory.
 */
package com.mirator.proPhotoEditor.ui.processing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_ProcessingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;

    /**
     * Dedicated lock for the lazy creation in componentManager(). The volatile field lets the
     * unlocked first check see a fully built manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Stops inject from running twice if the context listener fires again. It is never reset, so
     * injection happens at most once per instance.
     */
    private boolean injected = false;

    public Hilt_ProcessingActivity() {
        _initHiltInternal();
    }

    public Hilt_ProcessingActivity(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Lazily creates the component manager of this Activity, using double-checked locking.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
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
        if (!injected) {
            injected = true;
            ((ProcessingActivityInjector) generatedComponent()).inject((ProcessingActivity) this);
        }
    }
}
