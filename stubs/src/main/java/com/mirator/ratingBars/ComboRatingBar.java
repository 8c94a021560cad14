// Stand-in for com.mirator.ratingBars.ComboRatingBar (not served): the star row of RatingBarsHelper as a layout view.
package com.mirator.ratingBars;

import android.content.Context;
import android.util.AttributeSet;

public class ComboRatingBar extends RatingBarsHelper {

    public ComboRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
