// Stand-in for the sticker library's drawable sticker (com.stickerView.flying.sticker, not served): it holds the
// drawable it is built from.
package com.stickerView.flying.sticker;

import android.graphics.drawable.Drawable;

public class StickerImage {
    private final Drawable drawable;

    public StickerImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
