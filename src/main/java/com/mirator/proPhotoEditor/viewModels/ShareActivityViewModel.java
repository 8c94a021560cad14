/*
 * Shares the edited image from the shared BitmapsModel, either to one target app through a send
 * intent or through the system chooser. init must run first, since funShareImage and
 * checkIntegrity read bitmapsModel. The share file becomes a content URI through the app's
 * FileProvider authority. A native ad, if set, is destroyed when the view model is cleared.
 */
package com.mirator.proPhotoEditor.viewModels;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.mirator.proPhotoEditor.models.BitmapsModel;

public class ShareActivityViewModel extends ViewModel {

    public BitmapsModel bitmapsModel;

    public UnifiedNativeAd nativeAd;

/**
 * Generic share: the system chooser lists apps that accept an image, with the promotional text
 * attached.
 */
private void shareImage(Context context) {


    String shareBody = "I edited this amazing photo by Cut It. Take a Look http://link.example/app";
    String APPPROVIDER = "com.mirator.proPhotoEditor.provider";

    Intent myIntent = new Intent(Intent.ACTION_SEND);
        myIntent.setType("image/*");
        myIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

    Uri uri = FileProvider.getUriForFile(context, APPPROVIDER, bitmapsModel.getShareFile());
        myIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(myIntent, "Share via"));
}

/**
 * appName is tested by substring in this order, so the first match picks the target; an unmatched
 * name leaves the intent untargeted.
 */
private void shareImage(Context context, Uri uriToImage, String appName) {
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    if (appName.contains("facebook")) {
        shareIntent.setPackage("com.facebook.katana");
    } else if (appName.contains("whatsapp")) {
        shareIntent.setPackage("com.whatsapp");
    } else if (appName.contains("instagram")) {
        shareIntent.setPackage("com.instagram.android");
    } else if (appName.contains("snapchat")) {
        // This target names an exact activity, not just a package.
        shareIntent.setComponent(new ComponentName("com.snapchat.android", "com.snapchat.android.LandingPageActivity"));
    } else if (appName.contains("twitter")) {
        shareIntent.setPackage("com.twitter.android");
    } else if (appName.contains("messenger")) {
        shareIntent.setPackage("com.facebook.orca");
    }

    // With a null URI no stream, text or type is set, and the intent goes out bare.
    if (uriToImage != null) {
        shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_TEXT, "I edited this amazing photo by Cut it. Take a Look http://link.example/app");
        shareIntent.setType("image/*");
    }

    // If the target app is missing, startActivity throws and a short toast is shown instead.
    try {
        context.startActivity(shareIntent);
    } catch (ActivityNotFoundException ex) {
        ex.printStackTrace();
        Toast.makeText(context, "Activity not Found", Toast.LENGTH_SHORT).show();
    }
}

/**
 * position picks the action: 0 only shows a saved toast, 1 to 3 send to fixed apps, 4 opens the
 * chooser, and other values do nothing.
 */
public void funShareImage(Context context,int position){

        switch (position) {
            case 0:
    Toast.makeText(context, "Image Saved Successfully!", Toast.LENGTH_SHORT).show();
        break;
            case 1:
    shareImage(context, FileProvider.getUriForFile(context, "com.mirator.proPhotoEditor.provider", bitmapsModel.getShareFile()), "instagram");
            break;
            case 2:

    shareImage(context, FileProvider.getUriForFile(context, "com.mirator.proPhotoEditor.provider", bitmapsModel.getShareFile()), "snapchat");
            break;
            case 3:

    shareImage(context, FileProvider.getUriForFile(context, "com.mirator.proPhotoEditor.provider", bitmapsModel.getShareFile()), "whatsapp");
            break;
            case 4:
    shareImage(context);
            break;

    }


}

    /**
     * Reports whether the model holds a share file, which every share path passes to
     * getUriForFile.
     */
    public boolean checkIntegrity() {
        if(bitmapsModel.getShareFile() == null)
            return false;
        return true;


    }

    public void init() {
        bitmapsModel = BitmapsModel.getInstance();

    }

    @Override
    public void onCleared() {
        super.onCleared();
        if(nativeAd != null){
            nativeAd.destroy();
        }
    }
}
