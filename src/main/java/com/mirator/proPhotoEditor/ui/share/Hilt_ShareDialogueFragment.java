/*
 * Base bottom-sheet fragment that gives ShareDialogueFragment a component-bound Context and
 * injects it on attach. Both onAttach overloads build the wrapped context once and then call
 * inject. inject runs at most once and casts the component to ShareDialogueInjector. getContext
 * and onGetLayoutInflater return that wrapper instead of the host context, so lookups and inflated
 * views go through the fragment's component. The component manager is created lazily under a lock.
 */
package com.mirator.proPhotoEditor.ui.share;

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

public abstract class Hilt_ShareDialogueFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {

    private ContextWrapper componentContext;
    /**
     * Read from the host context when componentContext is built, and false until that first build.
     */
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initializeComponentContext() {
        // Built only once, so a later attach keeps the first wrapper; onAttach(Activity) therefore
        // checks that the wrapper still sits on the same activity.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Lazily creates the component manager of this Fragment, using double-checked locking.
     */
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
        // With no base context, null is returned, unless the fix flag was read as true; in that
        // case the wrapper built earlier is still returned.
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
            ((ShareDialogueInjector) generatedComponent()).inject((ShareDialogueFragment) this);
        }
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;

        boolean sameContext = true;
        if (wrappedContext != null) {
            // Unwrap down to the Activity the existing context was built on
            Context next = wrappedContext;
            // Example: a wrapper around a wrapper around activity A is stripped down to A. The
            // loop also stops at the first context that is not a ContextWrapper.
            while (next instanceof ContextWrapper && !(next instanceof Activity)) {
                next = ((ContextWrapper) next).getBaseContext();
            }
            sameContext = next == activity;
        }
        // Reattaching to a different activity throws here, because the kept wrapper would still
        // point at the old one.
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
