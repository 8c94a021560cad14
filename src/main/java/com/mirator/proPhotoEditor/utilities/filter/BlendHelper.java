package com.mirator.proPhotoEditor.utilities.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;

/**
 * The editor's GPUImage with its blend filter; imageRenderer is the GPUImage's renderer.
 */
public class BlendHelper {
    private GPUImage gpuImage;
    public GPUImageRenderer imageRenderer;
    public BlendFilter blendFilter;

    public GPUImage getGpuImage() {
        return gpuImage;
    }

    public void setGpuImage(GPUImage gpuImage) {
        this.gpuImage = gpuImage;
        imageRenderer = gpuImage.getRenderer();
    }

    /**
     * An ARGB_8888 copy no larger than the screen's longer side, for use as a filter input.
     */
    public Bitmap prepareBitmap(Context context, Bitmap bitmap) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        float ratio = Math.min(1f, maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
        return scaled.copy(Bitmap.Config.ARGB_8888, true);
    }
}
