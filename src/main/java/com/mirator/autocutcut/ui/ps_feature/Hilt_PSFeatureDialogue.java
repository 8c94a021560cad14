/*
 * Base for a bottom sheet dialog fragment that gets its dependencies through Hilt. Both onAttach
 * overloads build a context that wraps the host's. They then call inject, which casts the
 * component to PSFeatureDialogueInjector and fills in PSFeatureDialogue once. getContext and
 * onGetLayoutInflater hand out that wrapped context, so views inflated for the dialog see the
 * fragment's component. The component manager is created lazily and can be shared across threads.
 */
package com.mirator.autocutcut.ui.ps_feature;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;


public abstract class Hilt_PSFeatureDialogue extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach or getContext call and kept after that. onAttach(Activity)
     * compares against it to catch reattachment to a different activity.
     */
    private ContextWrapper componentContext;

    /**
     * volatile so the double-checked creation in componentManager() publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private boolean disableGetContextFix;
    /**
     * Set before the injector call, so inject() takes effect once per instance even though both
     * onAttach overloads call it.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
            // Read once, together with creating the wrapper. getContext checks it on every later
            // call.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, the superclass context is null and this returns null rather than the
        // kept wrapper, unless the flag read from the host turned that behavior off.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PSFeatureDialogueInjector) generatedComponent()).injectDialogue((PSFeatureDialogue) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Context theContext = componentContext;
        boolean sameContext = true;
        if (theContext != null) {
            // unwrap down to the underlying activity
            while (theContext instanceof ContextWrapper && !(theContext instanceof Activity)) {
                theContext = ((ContextWrapper) theContext).getBaseContext();
            }
            sameContext = theContext == activity;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context gives inflated views the fragment's component context,
        // not only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
