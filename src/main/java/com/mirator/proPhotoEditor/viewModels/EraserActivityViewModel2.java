/*
 * Drives the eraser screen's image work. sortStartings runs ProcessImageRunnable on a background
 * thread to load, show and wrap the bitmap in an erasing view. sortEndings later turns that view's
 * result into a white alpha mask with convertToBitmap and cuts the original with applyMask.
 * Results go into the shared ImageRepository bitmaps model, which init must fetch before
 * sortEndings runs.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.mirator.proPhotoEditor.activities.EraserActivity2;
import com.mirator.proPhotoEditor.interfaces.eventListener;
import com.mirator.proPhotoEditor.models.BitmapsModel;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

public class EraserActivityViewModel2 extends ViewModel {
    private UnifiedNativeAd nativeAd;

    private ImageRepository bitmapSetterRepository;

    /**
     * Loads the file at the repository's image path into the original view at the given size,
     * bypassing Glide's memory and disk caches so a changed file at that path is read again.
     */
    private void initializeImages(EraserActivity2 activity, int screenWidth, int screenHeight) {
        activity.binding.viewOriginal.setScaleType(ImageView.ScaleType.MATRIX);

        Glide.with(activity).load(ImageRepository.imagePath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).apply(new RequestOptions().override(screenWidth, screenHeight)).into(activity.binding.viewOriginal);
    }




    // Masks image with the alpha of mask; falls back to the stored bitmaps when there is no mask.
    public static Bitmap applyMask(Bitmap image, Bitmap mask) {

        // With no mask, the stored cut-out is preferred, then the original; null comes back only
        // when neither is stored.
        if (mask == null) {
            if (ImageRepository.getInstance().bitmapsModel.getTransparentBitmap() != null)
                return ImageRepository.getInstance().bitmapsModel.getTransparentBitmap();
            else if(ImageRepository.getInstance().bitmapsModel.getOriginalBitmap() != null)
                return ImageRepository.getInstance().bitmapsModel.getOriginalBitmap();
            else
                return null;
        }

        // The output takes the mask's size and config; image is drawn at the origin, so parts
        // outside the mask are cut off.
        Bitmap bmOverlay = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), mask.getConfig());

        Canvas canvas = new Canvas(bmOverlay);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawBitmap(image, 0, 0, paint);
        // Set only after image is drawn, so image goes down plainly; DST_IN then keeps image scaled
        // by mask's alpha, and fully transparent mask pixels erase it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(mask, 0, 0, paint);
        return bmOverlay;
    }


    /**
     * Only the bitmap's size is used; the pixels are reloaded from the repository path by Glide.
     */
    public void loadImages(EraserActivity2 activity, Bitmap bitmap) {
        initializeImages(activity, bitmap.getWidth(), bitmap.getHeight());
    }


    // Keeps each pixel's alpha and paints it white.
    public Bitmap convertToBitmap(Bitmap srcBitmap, int width, int height) {
        // width and height must fit srcBitmap, because getPixels rejects a rectangle larger than
        // the bitmap; 1000 by 800 allocates two 800,000-int arrays.
        int size = width * height;
        try {
            int[] pixels = new int[size];
            int[] resultPixels = pixels.clone();
            srcBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int i = 0; i < size; i++) {
                // Example: 0x80FF0000, half-transparent red, becomes 0x80FFFFFF, so only the alpha
                // carries over.
                resultPixels[i] = Color.argb(Color.alpha(pixels[i]), 255, 255, 255);
            }
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(resultPixels, 0, width, 0, 0, width, height);
            return resultBitmap;
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();

        }
        return srcBitmap;
    }

    /**
     * Must run before sortEndings, which reads the bitmaps model through this reference.
     */
    public void init() {
        bitmapSetterRepository = ImageRepository.getInstance();
    }


    /**
     * Runs loading on AsyncTask's shared executor; the runnable hands UI changes back through
     * runOnUiThread.
     */
    public void sortStartings(EraserActivity2 activity) {
        AsyncTask.execute(new ProcessImageRunnable(this, activity));
    }

    /**
     * The listener runs on the background thread, both when no result bitmap exists and after
     * processing ends.
     */
    public void sortEndings(EraserActivity2 activity, eventListener listener) {
        BitmapsModel bitmapsModel = this.bitmapSetterRepository.bitmapsModel;
        // The size is read before the task starts, at the original image's resolution, so the mask
        // lines up with the original that applyMask cuts.
        int originalWidth = bitmapsModel.imageWidth;
        int originalHeight = bitmapsModel.imageHeight;
        AsyncTask.execute(() -> {
            Bitmap maskBitmap = activity.hoverView.createResultBitmap(originalWidth, originalHeight);
            if (maskBitmap == null) {
                listener.onEvent();
                return;
            }
            // The raw result is saved before a second createResultBitmap call supplies the bitmap
            // that is converted into the white mask.
            AppUtilities.saveBitmap(activity, maskBitmap, 1);
            try {
                maskBitmap = activity.hoverView.createResultBitmap(originalWidth, originalHeight);
                maskBitmap = this.convertToBitmap(maskBitmap, originalWidth, originalHeight);
                this.bitmapSetterRepository.bitmapsModel.setMaskBitmap(maskBitmap);
            } catch (Error | Exception e1) {
                FirebaseCrashlytics.getInstance().recordException(e1);
                Log.d("mcapplog", "Exceptioon caught!!");
                e1.printStackTrace();
            }
            if (this.bitmapSetterRepository.bitmapsModel.getMaskBitmap() != null) {
                StringBuilder message = new StringBuilder("original image");
                message.append(this.bitmapSetterRepository.bitmapsModel.getOriginalBitmap().getWidth());
                Log.d("mcapp", message.toString());
                // The cut-out takes the mask's size, with the original drawn from the top-left and
                // limited to the mask's alpha.
                Bitmap cutOut = applyMask(this.bitmapSetterRepository.bitmapsModel.getOriginalBitmap(), this.bitmapSetterRepository.bitmapsModel.getMaskBitmap());
                if (cutOut != null) {
                    this.bitmapSetterRepository.bitmapsModel.setTransparentBitmap(cutOut);
                    maskBitmap = this.bitmapSetterRepository.bitmapsModel.getTransparentBitmap();
                    AppUtilities.saveBitmap(activity, maskBitmap, 0);
                }
            }
            listener.onEvent();
        });
    }
}
