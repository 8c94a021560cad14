package com.mirator.proPhotoEditor.repositories;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.mirator.proPhotoEditor.utilities.AppUtilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The shared BitmapsHolder, with the picked image's path and Uri that the screens hand on.
 */
public class ImageRepository extends BitmapsHolder {

    public static ImageRepository instance;

    public static String imagePath;

    public static Uri imageUri;

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static ImageRepository getInstance() {
        if (instance == null)
            instance = new ImageRepository();
        return instance;
    }

    /**
     * Decodes imagePath, scales it down to fit the screen's longer side, keeps it as the original
     * bitmap and reports whether it could be decoded.
     */
    public void loadAndResizeBitmap(Context context, Function1<? super Boolean, Unit> onLoad) {
        Bitmap bitmap = imagePath == null ? null : BitmapFactory.decodeFile(imagePath);
        if (bitmap != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.max(metrics.widthPixels, metrics.heightPixels);
            if (bitmap.getWidth() > side || bitmap.getHeight() > side)
                bitmap = AppUtilities.resizeBitmap(bitmap, side, side);
            bitmapsModel.setOriginalBitmap(bitmap);
        }
        onLoad.invoke(bitmap != null);
    }
}
