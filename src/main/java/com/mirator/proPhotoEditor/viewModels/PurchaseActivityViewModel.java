/*
 * Supplies the purchase screen's premium feature list as localized strings; init does nothing, so
 * the view model keeps no state.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.mirator.proPhotoEditor.R;

import java.util.ArrayList;
import java.util.List;

public class PurchaseActivityViewModel extends ViewModel {

    public void init() {}

    /**
     * Each call builds a new list, so callers may change it.
     */
    public List<String> getPremiumFeaturesList(Context context) {
        // Returns the features as localized strings in display order.
        List<String> features = new ArrayList<>();
        features.add(context.getString(R.string.remove_ads));
        features.add(context.getString(R.string.best_photo_editor));
        features.add(context.getString(R.string.select_hd_photos));
        features.add(context.getString(R.string.premium_feature_backgrounds));
        return features;
    }

}
