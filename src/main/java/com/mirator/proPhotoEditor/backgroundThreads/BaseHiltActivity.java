package com.mirator.proPhotoEditor.backgroundThreads;

import com.mirator.proPhotoEditor.activities.EditActivityCallback;
import com.mirator.proPhotoEditor.activities.NewHomeCallback;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivityInjector;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Abstract base joining the edit, home and processing callbacks with Hilt lifecycle and component
 * interfaces; it declares no members.
 */
public abstract class BaseHiltActivity
    implements EditActivityCallback,
        NewHomeCallback,
        ProcessingActivityInjector,
        dagger.hilt.android.internal.lifecycle.a_2,
        HiltViewModelFactory.b,
        dagger.hilt.android.internal.managers.f.a_2,
        dagger.hilt.internal.a_2 {}
