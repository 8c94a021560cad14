package com.mirator.proPhotoEditor.Dialogs;

import com.mirator.ratingBars.RatingBarsHelper;

/**
 * Keeps the dialog it was created for; the field is final.
 */
public final class ProgressDialogCancelListener implements RatingBarsHelper.RatingSelectionListener {
    public final ProgressDialog2 dialog;
    public ProgressDialogCancelListener(ProgressDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRatingChange(RatingBarsHelper ratingBar, int rating) {
        ProgressDialog2.Companion.onRatingChanged(dialog, ratingBar, rating);
    }
}
