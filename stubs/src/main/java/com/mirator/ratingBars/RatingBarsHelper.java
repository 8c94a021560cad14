// Stand-in for the rating bar library com.mirator.ratingBars (not served): a row of tappable stars.
package com.mirator.ratingBars;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RatingBarsHelper extends LinearLayout {

    public interface RatingSelectionListener {
        void onRatingChange(RatingBarsHelper ratingBar, int rating);
    }

    private final int numStars = 5;
    private int rating;
    private boolean ignoreChanges;
    private RatingSelectionListener listener;

    public RatingBarsHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < numStars; i++) {
            final int value = i + 1;
            TextView star = new TextView(context);
            star.setText("\u2605");
            star.setTextSize(36);
            star.setPadding(8, 0, 8, 0);
            star.setOnClickListener(v -> setRating(value));
            addView(star);
        }
        paint();
    }

    public int getNumStars() {
        return numStars;
    }

    public boolean getIgnoreChanges() {
        return ignoreChanges;
    }

    public void setOnRatingChangeListener(RatingSelectionListener listener) {
        this.listener = listener;
    }

    public void setRating(int rating) {
        this.rating = rating;
        paint();
        if (listener != null) listener.onRatingChange(this, rating);
    }

    private void paint() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i < rating ? Color.rgb(255, 193, 7) : Color.rgb(158, 158, 158));
        }
    }
}
