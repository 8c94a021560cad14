/*
 * Declares the view-model component together with the entry point that Hilt's view-model factories
 * use.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

public abstract class BaseViewModelFactory implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {}
