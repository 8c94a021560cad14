/*
 * Combines the fragment-scope Hilt component contract with the PS feature and share dialogue
 * injectors, so one component type can inject both dialogues.
 */
package com.mirator.proPhotoEditor.backgroundThreads;

import com.mirator.autocutcut.ui.ps_feature.PSFeatureDialogueInjector;
import com.mirator.proPhotoEditor.ui.share.ShareDialogueInjector;

public abstract class BaseHiltFeature
    implements PSFeatureDialogueInjector,
        ShareDialogueInjector,
        dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
