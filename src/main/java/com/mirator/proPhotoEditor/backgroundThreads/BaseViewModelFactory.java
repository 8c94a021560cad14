package com.mirator.proPhotoEditor.backgroundThreads;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

/**
 * Abstract base combining Hilt view-model factory and component interfaces.
 */
public abstract class BaseViewModelFactory implements HiltViewModelFactory.c, dagger.hilt.internal.a_2 {}
