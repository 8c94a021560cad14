package com.mirator.proPhotoEditor;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;
import com.mirator.proPhotoEditor.repositories.AssetDataRepository;

import java.util.Collection;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

import vyro.networklibrary.apis.ApiLiveDataHolder;

/**
 * The program's Application under Robolectric (robolectric.properties): before its onCreate it
 * creates the manifest's content providers, as Android does when it starts an app. Robolectric
 * leaves them to their first use, and Picasso gets its context only from its provider.
 */
public class TestAppContextual extends AppContextual {
    @Override
    public void onCreate() {
        // Each test is a new process to the app, but library statics keep what earlier tests in
        // this JVM left: FileProvider's paths, rooted in an earlier test's data folder, and
        // AppCompat's night mode with its list of live activities (Robolectric destroys none),
        // all of which a night mode change would recreate. The same goes for the app's shared
        // LiveData holder: editors left open by earlier tests still observe it, and each would tap
        // its own selected item when this test's pack download ends.
        ApiLiveDataHolder.instance = new ApiLiveDataHolder();
        AssetDataRepository.api = ApiLiveDataHolder.instance;
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        try {
            for (ProviderInfo info : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                ((ContentProvider) Class.forName(info.name).getDeclaredConstructor().newInstance()).attachInfo(this, info);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
