// Stand-in for Google Play services Mobile Vision's Frame (not served here): holds the bitmap to analyse.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    private Frame() {
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap image) {
            frame.bitmap = image;
            return this;
        }

        public Frame build() {
            if (frame.bitmap == null) throw new IllegalStateException("Missing image data");
            return frame;
        }
    }
}
