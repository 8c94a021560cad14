/*
 * Forwards each rating change from a RatingBarsHelper bar to
 * RatingDialog.Companion.onRatingChanged, along with the dialog given at construction.
 */
package com.mirator.proPhotoEditor.Dialogs;

import com.mirator.ratingBars.RatingBarsHelper;

public final class RatingChangeListener implements RatingBarsHelper.RatingSelectionListener {
    public final RatingDialog dialog;
    public RatingChangeListener(RatingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(RatingBarsHelper ratingBar, int rating) {
        RatingDialog.Companion.onRatingChanged(dialog, ratingBar, rating);
    }
}
