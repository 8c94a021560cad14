/*
 * Shows a loading screen with a native ad while the selected image is processed, then opens an
 * editing screen chosen by a short code from the launching intent. onCreate binds the layout,
 * reads the code, asks the view model to show a native ad, and attaches the shared ad repository.
 * When an image is selected, onCreate observes the view model's processingDone live data and then
 * runs a DataLoadTask on a background thread with a ViewModelCallback; otherwise it returns to the
 * gallery. openNextActivity maps the code to a target activity and finishes this one, while
 * startProcessing schedules a ProcessingStarter after a delay.
 */
package com.mirator.proPhotoEditor.BASE.Activities;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mirator.proPhotoEditor.Background.Activities.BGActivity;
import com.mirator.proPhotoEditor.Bokeh.Activities.BokehActivity;
import com.mirator.proPhotoEditor.CombinedClasses.appContextual;
import com.mirator.proPhotoEditor.Drip.Activities.DripActivity;
import com.mirator.proPhotoEditor.Emoji.Activities.EmojiActivity;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.Spiral.Activities.SpiralActivity;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProcessingObserver;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProcessingStarter;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContent;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ViewModelCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.DataLoadTask;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdmobViewHolder;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdConfig;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProcessingLayout;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdLoaderManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.Analytics;

public class ProcessingActivity extends BaseActivity {
    public AppRepository appState;
    /**
     * Defaults to "bg", so the background editor is the target until onCreate reads the intent
     * extra.
     */
    public String nextActivity = "bg";
    public AdLoaderManager adLoader;
    public ProcessingLayout layoutBinding;
    public AdViewModel viewModel;
    /**
     * Kept in a field so that the observer instance registered on processingDone stays referenced
     * by this activity.
     */
    public Observer<Boolean> resultLiveData;
    /**
     * Looked up by id after setContentView and handed to showAdmobNativeAd as the view to fill.
     */
    public UnifiedNativeAdView previousAdView;

    /**
     * Updates the app session, then posts a ProcessingStarter to a Handler on the calling thread's
     * looper. The delay is AppConstants.processingDelay when ads are enabled and zero when they
     * are disabled.
     */
    public static void startProcessing(ProcessingActivity processingActivity) {
        // A null activity makes throw null raise a NullPointerException before any work is done.
        if (processingActivity == null) {
            throw null;
        }
        appContextual.instance.session.update();
        new Handler().postDelayed(new ProcessingStarter(processingActivity), !AppConstants.adsDisabled ? AppConstants.processingDelay : 0);
    }

    /**
     * Maps "dp" to DripActivity, "em" to EmojiActivity, "sp" to SpiralActivity and "bk" to
     * BokehActivity. "bg" and any other string open BGActivity; for example "xy" reaches the final
     * else. nextActivity must not be null here, which onCreate ensures.
     */
    public static void openNextActivity(ProcessingActivity processingActivity) {
        Class<?> target;
        if (!processingActivity.nextActivity.equals("bg")) {
            if (processingActivity.nextActivity.equals("dp")) {
                target = DripActivity.class;
            } else if (processingActivity.nextActivity.equals("em")) {
                target = EmojiActivity.class;
            } else if (processingActivity.nextActivity.equals("sp")) {
                target = SpiralActivity.class;
            } else if (processingActivity.nextActivity.equals("bk")) {
                target = BokehActivity.class;
            } else {
                target = BGActivity.class;
            }
        } else {
            target = BGActivity.class;
        }
        // Starts through the helper that skips this class's startActivity override, so the fade is
        // applied once on the next line. finish() then applies the fade again.
        processingActivity.startActivityWithoutTransition(new Intent(processingActivity, target));
        processingActivity.overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
        processingActivity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        String missingId;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_processing, null, false);
        // i holds the id currently being looked up; it is reassigned before each findViewById.
        int i = R.id.icLoader;
        // The required views are checked in this fixed order. The first one missing sets missingId
        // and falls through to the NullPointerException below, which names that view.
        ArcProgressLoader arcProgressLoader = (ArcProgressLoader) inflate.findViewById(i);
        if (arcProgressLoader != null) {
            i = R.id.native_ad_container;
            NativeAdLayout nativeAdLayout = (NativeAdLayout) inflate.findViewById(i);
            if (nativeAdLayout != null) {
                i = R.id.process_admob_adView;
                View admobAdView = inflate.findViewById(i);
                if (admobAdView != null) {
                    AdmobViewHolder admobBinding = AdmobViewHolder.bind(admobAdView);
                    i = R.id.relAdView;
                    RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(i);
                    if (relativeLayout != null) {
                        i = R.id.scrollViewNative;
                        ScrollView scrollView = (ScrollView) inflate.findViewById(i);
                        if (scrollView != null) {
                            // All five views were found, so the inflated root is wrapped together
                            // with them and becomes the content view.
                            this.layoutBinding = new ProcessingLayout((RelativeLayout) inflate, arcProgressLoader, nativeAdLayout, admobBinding, relativeLayout, scrollView);
                            setContentView(this.layoutBinding.root);
                            this.previousAdView = (UnifiedNativeAdView) findViewById(R.id.admob_view_previous);
                            // A missing extra gives null and a failed read throws; both fall back
                            // to "bg", so nextActivity is never null after this block.
                            try {
                                this.nextActivity = getIntent().getStringExtra("nextActivity");
                                if (this.nextActivity == null) {
                                    this.nextActivity = "bg";
                                }
                            } catch (Exception unused) {
                                this.nextActivity = "bg";
                            }
                            // The analytics event fires only when the background editor is the
                            // target.
                            if (this.nextActivity.equals("bg")) {
                                Analytics.onBackgroundSelected();
                            }
                            // Starts loading ads through the shared loader before any processing
                            // begins.
                            this.adLoader = AdLoaderManager.getInstance();
                            this.adLoader.load();
                            this.appState = AppRepository.getInstance();
                            this.viewModel = new ViewModelProvider(this).get(AdViewModel.class);
                            AdViewModel adViewModel = this.viewModel;
                            ProcessingLayout viewBinding = this.layoutBinding;
                            UnifiedNativeAdView processingNativeAdView = this.previousAdView;
                            if (adViewModel == null) {
                                throw null;
                            }
                            // When ads are enabled, the provider named in AdConfig is tried first
                            // and the other one is tried only if the first show call returns
                            // false. For example, with provider "FAN" and showFanNativeAd
                            // returning false, showAdmobNativeAd runs. When ads are disabled, no
                            // ad is requested.
                            if (!AppConstants.adsDisabled) {
                                if (AdConfig.nativeAdProvider.equals("FAN")) {
                                    if (!adViewModel.showFanNativeAd(this, viewBinding)) {
                                        adViewModel.showAdmobNativeAd(this, processingNativeAdView);
                                    }
                                } else if (!adViewModel.showAdmobNativeAd(this, processingNativeAdView)) {
                                    adViewModel.showFanNativeAd(this, viewBinding);
                                }
                            }
                            AdViewModel adViewModel2 = this.viewModel;
                            if (adViewModel2 == null) {
                                throw null;
                            }
                            // The repository is created once, reused on later creations, and
                            // assigned to the view model before the load task reads it.
                            AdContent.init();
                            if (AdRepository.instance == null) {
                                AdRepository.instance = new AdRepository();
                            }
                            adViewModel2.repository = AdRepository.instance;
                            int hasImage = 0;
                            if (this.appState.selection.image != null) {
                                hasImage = 1;
                            }
                            // Without a selected image there is nothing to process, so go back to the gallery
                            if (hasImage == 0) {
                                super.startActivity(new Intent(this, GalleryActivity.class));
                                overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
                                finish();
                            }
                            if (hasImage != 0) {
                                // Registered with this activity as lifecycle owner, so values
                                // reach the observer only while the activity is at least started,
                                // and the observer is removed when the activity is destroyed.
                                this.resultLiveData = new ProcessingObserver(this);
                                this.viewModel.processingDone.observe(this, this.resultLiveData);
                                AdViewModel mAdViewModel = this.viewModel;
                                AdRepository mRepository = mAdViewModel.repository;
                                ViewModelCallback viewModelCallback = new ViewModelCallback(mAdViewModel, this);
                                if (mRepository != null) {
                                    // AsyncTask.execute runs the task off the main thread. The
                                    // repository must be non-null here, otherwise throw null ends
                                    // onCreate with a NullPointerException.
                                    AsyncTask.execute(new DataLoadTask(mRepository, this, viewModelCallback));
                                } else {
                                    throw null;
                                }
                                return;
                            } else {
                                return;
                            }
                        } else {
                            missingId = "scrollViewNative";
                        }
                    } else {
                        missingId = "relAdView";
                    }
                } else {
                    missingId = "processAdmobAdView";
                }
            } else {
                missingId = "nativeAdContainer";
            }
        } else {
            missingId = "icLoader";
        }
        // Reached only when a lookup failed. For example, a missing relAdView produces "Missing
        // required view with ID: relAdView".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the screen stays fullscreen after returning from another
        // window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fadin_animation, R.anim.fadeout_animation);
    }

    // Starts an activity through the base implementation, bypassing the transition added in startActivity
    private void startActivityWithoutTransition(Intent intent) {
        super.startActivity(intent);
    }
}
