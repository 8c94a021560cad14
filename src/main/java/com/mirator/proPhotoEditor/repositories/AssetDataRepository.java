/*
 * Loads category and ad configuration data from bundled JSON assets and starts model downloads,
 * sharing one ApiLiveDataHolder through the static api field. The asset loaders read JSON with
 * AppUtilities.loadJsonFromAsset, parse it with Gson and save only non-null results to
 * AppDataStore. loadLastUpdateFromAssets also refills the in-memory models list. downloadModel
 * posts a download state before enqueueing the network call, and hands that same state object to
 * its DownloadCallback.
 */
package com.mirator.proPhotoEditor.repositories;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.helpers.ImageDownloadHelper;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.idik.lib.cipher.so.CipherClient;

import vyro.networklibrary.apis.ApiLiveDataHolder;
import vyro.networklibrary.apis.DownloadCallback;
import vyro.networklibrary.models.AdConfig;
import vyro.networklibrary.models.Category;
import vyro.networklibrary.models.CategoryList;
import vyro.networklibrary.remote.ServiceFactory;
import vyro.networklibrary.storages.AppDataStore;
import vyro.networklibrary.threads.DownloadUnzipTask;

import com.mirator.proPhotoEditor.utilities.AppUtilities;

public class AssetDataRepository {


    public List<Category> models;

    public static AssetDataRepository instance;

    public static ApiLiveDataHolder api;

    static {
        // Runs once when the class loads. It creates the holder only if none exists, so this class
        // and other users of ApiLiveDataHolder.instance get the same object.
        if (ApiLiveDataHolder.instance == null)
            ApiLiveDataHolder.instance = new ApiLiveDataHolder();

        api = ApiLiveDataHolder.instance;
    }

    {
        models = new ArrayList<>();
    }

    public AssetDataRepository() {
    }

    public static AssetDataRepository getInstance() {
        if (instance == null)
            instance = new AssetDataRepository();
        return instance;
    }

    public void downloadModel(AppCompatActivity activity,
                              String directory,
                              String downloadFileName,
                              String unzipFolderName,
                              Category category,
                              int position) {

        ApiLiveDataHolder api = AssetDataRepository.api;
        Objects.requireNonNull(api);
        // Posted to downloadState before the request is enqueued, and the same object goes to
        // DownloadCallback together with the unzip task and target names.
        ImageDownloadHelper downloadState = new ImageDownloadHelper(true, category, position, false);
        api.downloadState.postValue(downloadState);
        DownloadUnzipTask unzipTask = new DownloadUnzipTask();
        // The file URL is ServiceFactory.getRootKeyValue joined to downloadFileName by
        // File.separator, which is a slash on Android.
        ServiceFactory
                .createService(activity)
                .downloadFile(ServiceFactory.getRootKeyValue(activity) + File.separator + downloadFileName)
                .enqueue(new DownloadCallback(
                        api,
                        unzipTask,
                        directory,
                        downloadFileName,
                        unzipFolderName,
                        activity,
                        downloadState
                ));
    }


    /**
     * Assets are read through AppContextual.instance, while context is used only to save the
     * parsed CategoryList. If parsing yields null, nothing is logged or saved.
     */
    public void loadAppDataFromAssets(Context context) {
        // Load and parse AppData from assets
        String modelsJson = AppUtilities.loadJsonFromAsset(AppContextual.instance, CipherClient.namely1());
        Type modelsType = new TypeToken<CategoryList>() {
        }.getType();
        CategoryList categoryList = new Gson().fromJson(modelsJson, modelsType);
        if (categoryList != null) {
            Log.d("mcapplog", "AppData from Assets");
            // Save AppData to sharedprefs
            AppDataStore.getInstance().saveAppData(context, categoryList);
        }
    }

    public void loadLastUpdateFromAssets(Context context) {
        // Load and parse LastUpdate from assets
        String updateJson = AppUtilities.loadJsonFromAsset(AppContextual.instance, CipherClient.namely2());
        Type updateType = new TypeToken<AdConfig>() {
        }.getType();
        AdConfig adConfig = new Gson().fromJson(updateJson, updateType);

        // Load and parse AppData from assets
        String modelsJson = AppUtilities.loadJsonFromAsset(AppContextual.instance, CipherClient.namely1());
        Type modelsType = new AppDataTypeToken(this).getType();
        CategoryList categoryList = new Gson().fromJson(modelsJson, modelsType);
        if (categoryList != null) {
            // Clearing first makes the list a replacement, so repeated calls do not duplicate
            // entries. A null parse leaves the previous models untouched.
            models.clear();
            models.addAll(categoryList.getCategories());
        }

        // The AdConfig save does not depend on the category parse, so either result can be null
        // without blocking the other.
        if (adConfig != null) {
            Log.d("mcapplog", "LastUpdate from Assets");
            // Save LastUpdate to sharedprefs
            AppDataStore.getInstance().saveLastUpdate(context, adConfig);
        }
    }


}
