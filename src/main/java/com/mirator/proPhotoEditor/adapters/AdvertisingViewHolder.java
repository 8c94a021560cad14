/*
 * Binds a Google Mobile Ads native ad into a recycler row. The constructor finds the row's
 * NativeAdView and registers its media, headline, icon, body and call-to-action child views once.
 * loadNativeAdmob asks the shared AdsManager for a cached ad of the WEG_IMAGE type and passes it a
 * NativeAdBinder built from this holder and the given view. populateNativeAdView copies an ad's
 * text and icon into the registered views and then attaches the ad.
 */
package com.mirator.proPhotoEditor.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import ai.prinolix.gallery.R;
import com.mirator.proPhotoEditor.utilities.google_ads.AdsManager;
import com.mirator.proPhotoEditor.utilities.google_ads.native_ads.NativeAdType;

public class AdvertisingViewHolder extends RecyclerView.ViewHolder {
    private NativeAdView adView;
    private View itemView;

    public AdvertisingViewHolder(View view) {
        super(view);
        itemView = view;
        adView = view.findViewById(R.id.ad_view);
        adView.setMediaView(adView.findViewById(R.id.image));

        // Any ImageView added inside the media view gets adjustViewBounds, so its height follows
        // the picture's aspect ratio instead of filling a fixed box.
        adView.getMediaView().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
        adView.setHeadlineView(adView.findViewById(R.id.textTitle));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setBodyView(adView.findViewById(R.id.textPrimary));
        // The call-to-action view registered here is cast to Button in populateNativeAdView, so
        // R.id.text_secondary must be a Button in the layout.
        adView.setCallToActionView(adView.findViewById(R.id.text_secondary));
    }
    public NativeAdView getAdView() {
        return adView;
    }

    public void loadNativeAdmob(NativeAdView nativeAdView) {
        // This runs on every bind, so a recycled ad row requests a cached ad again rather than
        // keeping the one it showed before.
        AdsManager.INSTANCE.createNativeAd(NativeAdType.WEG_IMAGE, new NativeAdBinder(this, nativeAdView)).showCached(itemView.getContext());
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        NativeAd.Image image = nativeAd.getIcon();
        if (image == null) {
            // Invisible, not gone, so a missing icon still keeps its space in the row.
            nativeAdView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(image.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        // CENTER_CROP fills the whole media area and trims whatever overflows it.
        nativeAdView.getMediaView().setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        // The ad is attached only after every asset view has its content, so the view is
        // registered with a fully filled layout.
        nativeAdView.setNativeAd(nativeAd);
    }
}
