package com.mirator.proPhotoEditor.models

/**
 * One share target of the share sheet: its name picks the app, resource is its icon.
 */
data class ShareImageM(val name: String, val resource: Int, var isSelected: Boolean)
