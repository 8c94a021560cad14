package com.mirator.proPhotoEditor.backgroundThreads;

/**
 * Abstract base that only combines Hilt component interfaces; no members.
 */
public abstract class BaseHiltService
    implements dagger.hilt.android.components.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c.c_2,
        dagger.hilt.internal.a_2 {}
