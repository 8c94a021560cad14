/*
 * Gathers into one abstract type what an activity-scope component must provide: the app's
 * injection callbacks for its edit, home and processing screens, the Hilt activity component, the
 * view-model factory entry points and the builder entry point for fragment components.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import com.mirator.proPhotoEditor.activities.EditActivityCallback;
import com.mirator.proPhotoEditor.activities.NewHomeCallback;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivityInjector;

import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

public abstract class BaseHiltActivity
    implements EditActivityCallback,
        NewHomeCallback,
        ProcessingActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
