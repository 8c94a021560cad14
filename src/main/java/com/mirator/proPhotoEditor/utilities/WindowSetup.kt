package com.mirator.proPhotoEditor.utilities

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the dark-mode setting that SettingsFragment stores under "themePref"; called by each
 * screen before it sets its content.
 */
fun Activity.setupWindow() {
    val dark = AppUtilities.getBooleanPref(this, "themePref")
    AppCompatDelegate.setDefaultNightMode(
        if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
