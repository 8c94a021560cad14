package com.mirator.proPhotoEditor;

import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.mirator.proPhotoEditor.backgroundThreads.AppContextual;

/**
 * The program's Application under Robolectric (robolectric.properties): before its onCreate it
 * creates the manifest's content providers, as Android does when it starts an app. Robolectric
 * leaves them to their first use, and Picasso gets its context only from its provider.
 */
public class TestAppContextual extends AppContextual {
    @Override
    public void onCreate() {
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
