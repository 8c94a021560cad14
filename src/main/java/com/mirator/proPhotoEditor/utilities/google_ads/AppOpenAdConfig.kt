/*
 * Configures an AppOpenAdManager when invoked: it sets the landscape flag and wraps each non-null
 * runnable as a callback, with onFailed becoming the dismiss callback; a null runnable leaves that
 * callback untouched.
 */
package com.mirator.proPhotoEditor.utilities.google_ads

import com.mirator.proPhotoEditor.utilities.google_ads.open_ads.AppOpenAdManager

class AppOpenAdConfig(
    private val landscape: Boolean,
    private val onLoaded: Runnable?,
    private val onFailed: Runnable?,
) : (AppOpenAdManager) -> Unit {

    override fun invoke(manager: AppOpenAdManager) {
        manager.isLandscape = landscape
        onLoaded?.let { runnable ->
            manager.onLoadedCallback = { runnable.run() }
        }
        onFailed?.let { runnable ->
            manager.onDismissedCallback = { runnable.run() }
        }
    }

}
