/*
 * Gives screens the asset repository and a process-wide API holder, and checks whether an item's
 * image is already stored on disk. init must run first, since it sets the context, repository and
 * API holder that checkIfImageExists and callers read.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

import com.mirator.proPhotoEditor.repositories.AssetDataRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;

import vyro.networklibrary.apis.ApiLiveDataHolder;
import vyro.networklibrary.models.Category;
import vyro.networklibrary.models.ImageItem;

public class AllViewModel extends ViewModel {


    public ApiLiveDataHolder bgApis;
    public AssetDataRepository allRepository;
    public Context context;

    public void init(AppCompatActivity activity) {
        // The application context, so a view model kept over a configuration change does not
        // keep the destroyed activity.
        context = activity.getApplicationContext();
        allRepository = AssetDataRepository.getInstance();
        // Lazily creates the shared API holder.
        if (ApiLiveDataHolder.instance == null) {
            ApiLiveDataHolder.instance = new ApiLiveDataHolder();
        }
        bgApis = ApiLiveDataHolder.instance;
    }


    /**
     * Builds the expected path from the category and item and reports whether that file exists;
     * false means it is not on disk yet.
     */
    public boolean checkIfImageExists(ImageItem imageItem, Category category) {
        File imageFile = new File(
                AppUtilities.getBitmapPath(context, category, imageItem));

        return imageFile.exists();
    }

}
