package com.mirator.proPhotoEditor.utilities.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import java.util.Arrays;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils;

/**
 * A GPUImage filter with extra inputs: bitmaps.get(i) is sampled as inputImageTexture(i + 2),
 * bound to texture unit i + 3. After changing bitmaps, queue a TextureLoader to upload them.
 */
public class BlendFilter extends GPUImageFilter {
    public List<Bitmap> bitmaps;
    public int[] textures = new int[0];
    public int[] locations = new int[0];

    public BlendFilter(String fragmentShader, List<Bitmap> bitmaps) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
        this.bitmaps = bitmaps;
    }

    @Override
    public void onInit() {
        super.onInit();
        locations = new int[bitmaps.size()];
        for (int i = 0; i < locations.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(getProgram(), "inputImageTexture" + (i + 2));
        }
        runOnDraw(new TextureLoader(this));
    }

    @Override
    protected void onDrawArraysPre() {
        for (int i = 0; i < textures.length && i < locations.length; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE3 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(locations[i], 3 + i);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GLES20.glDeleteTextures(textures.length, textures, 0);
        textures = new int[0];
    }

    /**
     * Public, so that callers can queue GL work (such as a TextureLoader) for the next draw.
     */
    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }

    int[] texturesFor(int count) {
        if (textures.length != count) {
            int old = textures.length;
            textures = Arrays.copyOf(textures, count);
            for (int i = old; i < count; i++) textures[i] = OpenGlUtils.NO_TEXTURE;
        }
        return textures;
    }
}
