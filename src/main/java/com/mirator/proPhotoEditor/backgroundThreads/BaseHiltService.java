/*
 * Declares the activity-retained component together with the entry points that build activity
 * components and reach the retained lifecycle.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

public abstract class BaseHiltService
    implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
