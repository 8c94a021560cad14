package com.mirator.proPhotoEditor.utilities.filter;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * Uploads a BlendFilter's bitmaps into its textures, reusing each slot's texture. Runs on the GL
 * thread (queued with runOnDraw).
 */
public class TextureLoader implements Runnable {
    public final BlendFilter filter;

    public TextureLoader(BlendFilter filter) {
        this.filter = filter;
    }

    @Override
    public void run() {
        int[] textures = filter.texturesFor(filter.bitmaps.size());
        for (int i = 0; i < textures.length; i++) {
            Bitmap bitmap = filter.bitmaps.get(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                textures[i] = OpenGlUtils.loadTexture(bitmap, textures[i], false);
            }
        }
    }
}
