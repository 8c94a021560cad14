/*
 * Holds downloaded Google image results in static LiveData that all instances share.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.mirator.proPhotoEditor.models.GoogleImageDownloadHelper;

public class GoogleImagesViewModel extends ViewModel {

    public static MutableLiveData<GoogleImageDownloadHelper> googleFetchedImages = new MutableLiveData<>();

    public static boolean googleFetchMutex = true;

    public void init(Context context) {

    }

    public static MutableLiveData<GoogleImageDownloadHelper> getGoogleFetchedImages() {
        return googleFetchedImages;
    }

    /**
     * postValue lets background threads publish; if several posts arrive before the main thread
     * runs, observers see only the latest.
     */
    public static void setGoogleFetchedImages(GoogleImageDownloadHelper googleImageDownloadHelpers) {
        GoogleImagesViewModel.googleFetchedImages.postValue(googleImageDownloadHelpers);
    }


    @Override
    public void onCleared() {
        super.onCleared();
        // Replacing the static LiveData drops old results, and observers still attached to the
        // previous object get no further updates.
        googleFetchedImages = new MutableLiveData<>();
    }
}
