/*
 * Glide target that feeds a loaded image into the blend filter held by the view model's
 * BlendHelper. The loaded bitmap is copied and prepared by BlendHelper, then stored in slot 1 of
 * the filter's bitmap list. A TextureLoader is handed to runOnDraw, and the filter is then set on
 * the helper's image renderer.
 */
package com.mirator.proPhotoEditor.backgroundThreads.newthreads;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.utilities.filter.BlendFilter;
import com.mirator.proPhotoEditor.utilities.filter.BlendHelper;
import com.mirator.proPhotoEditor.utilities.filter.TextureLoader;
import com.mirator.proPhotoEditor.viewModels.EditActivityViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class BlendBitmapTarget extends CustomTarget<Bitmap> {

    public final EditActivity2 activity;

    public BlendBitmapTarget(ApplyImageTask applyImageTask, EditActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        EditActivityViewModel editActivityViewModel = activity.getEditActivityViewModel();
        // Fails fast with NullPointerException when the activity has no view model yet.
        Objects.requireNonNull(editActivityViewModel);
        BlendHelper blendHelper = editActivityViewModel.blendHelper;
        // Makes a mutable copy, so prepareBitmap never works on the bitmap that Glide owns and may
        // reuse.
        Bitmap bitmapCopy = resource.copy(resource.getConfig(), true);
        BlendFilter blendFilter = blendHelper.blendFilter;
        Bitmap blendBitmap = blendHelper.prepareBitmap(activity, bitmapCopy);
        if (blendFilter.bitmaps == null) {
            blendFilter.bitmaps = new ArrayList<>(Arrays.asList(null, null));
        }
        // The blend bitmap goes into slot 1; a new list gets two empty slots, and the texture
        // loader skips the empty mask slot 0.
        blendFilter.bitmaps.set(1, blendBitmap);
        if (blendFilter.bitmaps != null) {
            // Slot 1 is already filled when the TextureLoader is handed to runOnDraw, so the
            // loader is built over a list that holds the new bitmap.
            blendFilter.runOnDraw(new TextureLoader(blendFilter));
        }
        blendHelper.imageRenderer.setFilter(blendHelper.blendFilter);
    }
}
