package com.mirator.proPhotoEditor.backgroundThreads;

import javax.inject.Singleton;

/**
 * Singleton-scoped; as an AppInjector it injects the application in onCreate.
 */
@Singleton
public abstract class SingletonComponentBase
    implements AppInjector,
        dagger.hilt.android.flags.a_2,
        dagger.hilt.android.internal.managers.c.a_2,
        dagger.hilt.internal.a_2 {}
