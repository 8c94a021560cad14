package com.mirator.proPhotoEditor.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hianalytics.device.provider.c;

import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.internal.b;

/**
 * Hilt base for NewHome. It injects the activity through NewHomeCallback when its context first
 * becomes available.
 */
public abstract class Hilt_NewHome extends AppCompatActivity implements b {

    private volatile a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    public Hilt_NewHome() {
        _initHiltInternal();
    }

    public Hilt_NewHome(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    /**
     * Called from both constructors, so injection runs inside super.onCreate, before subclass code
     * that follows that call.
     */
    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The volatile field plus the lock create the manager at most once.
     */
    public final a_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public b componentManager_2() {
        return componentManager();
    }

    public a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c.U(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag keeps a second context callback from injecting again.
        if (!injected) {
            injected = true;
            ((NewHomeCallback) generatedComponent()).handleNewHome((NewHome) this);
        }
    }
}
