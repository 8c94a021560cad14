/*
 * Application-scoped component contract. Its AppInjector side is what BaseApplication.onCreate
 * casts the generated component to before it injects.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import javax.inject.Singleton;

@Singleton
public abstract class SingletonComponentBase
    implements AppInjector,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
