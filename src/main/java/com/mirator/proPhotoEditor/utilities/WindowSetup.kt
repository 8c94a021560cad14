package com.mirator.proPhotoEditor.utilities

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the dark-mode setting that SettingsFragment stores under "themePref"; called by each
 * screen before it sets its content.
 */
fun Activity.setupWindow() {
    val dark = getSharedPreferences("themePref", Context.MODE_PRIVATE).getBoolean("themePref", false)
    AppCompatDelegate.setDefaultNightMode(
        if (dark) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}
