/*
 * Starts image loading by passing the activity, as a Context, to its view model's
 * loadImageForConversion.
 */
package com.mirator.proPhotoEditor.ui.processing

internal suspend fun initObserversCoroutine(activity: ProcessingActivity) {

    activity.viewModel.loadImageForConversion(activity)

}
