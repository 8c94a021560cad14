package com.mirator.autocutcut.ui.ps_feature

import androidx.lifecycle.ViewModel

/**
 * Holds the pages of the feature sheet; Hilt's view model component builds it with a new
 * repository.
 */
class PsFeatureViewModel(repository: PsFeatureRepository) : ViewModel() {

    val features: List<PsFeature> = repository.getFeatures()
}
