package com.mirator.autocutcut.ui.ps_feature

import android.content.Context
import androidx.annotation.DrawableRes
import com.mirator.proPhotoEditor.R

/**
 * One page of the feature sheet: its picture, and the title and description shown under the pager
 * while it is the current page.
 */
data class PsFeature(@DrawableRes val image: Int, val title: String, val description: String)

/**
 * The pages of the feature sheet, from the app's resources.
 */
class PsFeatureRepository(private val context: Context) {

    fun getFeatures(): List<PsFeature> = listOf(
        PsFeature(R.drawable.ps_feature_page_1, context.getString(R.string.ps_feature_title_1), context.getString(R.string.ps_feature_description_1)),
        PsFeature(R.drawable.ps_feature_page_2, context.getString(R.string.ps_feature_title_2), context.getString(R.string.ps_feature_description_2)),
        PsFeature(R.drawable.ps_feature_page_3, context.getString(R.string.ps_feature_title_3), context.getString(R.string.ps_feature_description_3))
    )
}
