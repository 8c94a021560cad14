/*
 * Runs a bokeh and blur editing screen over an image held in the shared repository singleton.
 * onCreate inflates the layout, checks that every required view exists and wraps them in a
 * BokehBinding. It then reads the repository's content and either hands the binding to the view
 * model or returns to the gallery when no image is loaded. Tab and button clicks go to separate
 * listener objects; the static helpers here restyle the two tab labels and swap the fragment shown
 * in the container. onResume posts a PollRunnable on the main-thread handler and onPause removes
 * it. Back presses run the inherited handler and finish only after the interstitial callback.
 */
package com.mirator.proPhotoEditor.Bokeh.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mirator.proPhotoEditor.BASE.Activities.GalleryActivity;
import com.mirator.proPhotoEditor.CombinedClasses.appContextual;
import com.mirator.proPhotoEditor.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.UUID;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackPressCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContent;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdController;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BokehViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BokehBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.PollRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.TabOneClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.TabTwoClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.FocusClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.CancelClickListener2;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdLoaderManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.uw4;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;

public class BokehActivity extends BaseActivity {

    /**
     * Starts from AppConstants.defaultTab; nothing in this class changes it afterwards.
     */
    public int selectedTab = AppConstants.defaultTab;
    public UnifiedNativeAdView nativeAdView;
    public AdLoaderManager config;
    public BokehViewModel viewModel;

    @Override
    public void onBackPressed() {
        // The inherited handler runs first, then the interstitial flow; finish is deferred to the
        // callback, so the activity stays open until the ad manager reports completion.
        backPressHandler.onBackPressed();
        appContextual.instance
                .adManager
                .showInterstitial(new BackPressCallback() {
                    @Override
                    public void onComplete(boolean isAppPausedRecently) {
                        // The isAppPausedRecently flag is ignored here: the activity finishes
                        // whatever value the callback passes.
                        finish();
                    }
                });
    }

    /**
     * Set in onCreate to the same AppRepository singleton that is later assigned to
     * viewModel.repository.
     */
    public AppRepository remoteConfig;

    /**
     * Ads
     */
    public AdController adController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            LayoutInflater layoutInflater = getLayoutInflater();
            // The view is inflated without a parent so it can become the content view later;
            // layout params come from its own XML.
            View view = layoutInflater.inflate(R.layout.activity_bokeh, null, false);
            // Every view of the layout is required; a missing one aborts with its ID
            ArcProgressLoader arcProgressFragment = view.findViewById(R.id.ArcProgressFragment);
            if (arcProgressFragment == null)
                throw new NullPointerException("Missing required view with ID: ".concat("ArcProgressFragment"));
            IndicatorSeekBar blurSeekbar = view.findViewById(R.id.blurSeekbar);
            if (blurSeekbar == null)
                throw new NullPointerException("Missing required view with ID: ".concat("blurSeekbar"));
            ArcProgressLoader downloadProgress = view.findViewById(R.id.downloadProgress);
            if (downloadProgress == null)
                throw new NullPointerException("Missing required view with ID: ".concat("downloadProgress"));
            View editAdmobAdViewRoot = view.findViewById(R.id.edit_admob_adView);
            if (editAdmobAdViewRoot == null)
                throw new NullPointerException("Missing required view with ID: ".concat("editAdmobAdView"));
            // The included ad layout is bound through its own AdViewBinding rather than looked up
            // view by view.
            AdViewBinding editAdmobAdView = AdViewBinding.bind(editAdmobAdViewRoot);
            FrameLayout fraggmentContainer = view.findViewById(R.id.fraggmentContainer);
            if (fraggmentContainer == null)
                throw new NullPointerException("Missing required view with ID: ".concat("fraggmentContainer"));
            RelativeLayout fullLayout = view.findViewById(R.id.fullLayout);
            if (fullLayout == null)
                throw new NullPointerException("Missing required view with ID: ".concat("fullLayout"));
            ImageView imageViewFrontal = view.findViewById(R.id.imageViewFrontal);
            if (imageViewFrontal == null)
                throw new NullPointerException("Missing required view with ID: ".concat("imageViewFrontal"));
            TextView ivDownload = view.findViewById(R.id.ivDownload);
            if (ivDownload == null)
                throw new NullPointerException("Missing required view with ID: ".concat("ivDownload"));
            ImageView ivSetFocus = view.findViewById(R.id.ivSetFocus);
            if (ivSetFocus == null)
                throw new NullPointerException("Missing required view with ID: ".concat("ivSetFocus"));
            ImageView ivTransparentBackground = view.findViewById(R.id.ivTransparentBackground);
            if (ivTransparentBackground == null)
                throw new NullPointerException("Missing required view with ID: ".concat("ivTransparentBackground"));
            NativeAdLayout nativeAdContainer = view.findViewById(R.id.native_ad_container);
            if (nativeAdContainer == null)
                throw new NullPointerException("Missing required view with ID: ".concat("nativeAdContainer"));
            RelativeLayout relAdView = view.findViewById(R.id.relAdView);
            if (relAdView == null)
                throw new NullPointerException("Missing required view with ID: ".concat("relAdView"));
            RelativeLayout relImageContainers = view.findViewById(R.id.relImageContainers);
            if (relImageContainers == null)
                throw new NullPointerException("Missing required view with ID: ".concat("relImageContainers"));
            LinearLayout relMenuOptions = view.findViewById(R.id.relMenuOptions);
            if (relMenuOptions == null)
                throw new NullPointerException("Missing required view with ID: ".concat("relMenuOptions"));
            RelativeLayout relParentLayout = view.findViewById(R.id.relParentLayout);
            if (relParentLayout == null)
                throw new NullPointerException("Missing required view with ID: ".concat("relParentLayout"));
            RelativeLayout relPro = view.findViewById(R.id.relPro);
            if (relPro == null)
                throw new NullPointerException("Missing required view with ID: ".concat("relPro"));
            HorizontalScrollView scrollView = view.findViewById(R.id.scrollView);
            if (scrollView == null)
                throw new NullPointerException("Missing required view with ID: ".concat("scrollView"));
            ScrollView scrollViewNative = view.findViewById(R.id.scrollViewNative);
            if (scrollViewNative == null)
                throw new NullPointerException("Missing required view with ID: ".concat("scrollViewNative"));
            TextView tvBlur = view.findViewById(R.id.tvBlur);
            if (tvBlur == null)
                throw new NullPointerException("Missing required view with ID: ".concat("tvBlur"));
            TextView tvBokeh = view.findViewById(R.id.tvBokeh);
            if (tvBokeh == null)
                throw new NullPointerException("Missing required view with ID: ".concat("tvBokeh"));
            ImageView tvCancel = view.findViewById(R.id.tvCancel);
            if (tvCancel == null)
                throw new NullPointerException("Missing required view with ID: ".concat("tvCancel"));
            // The root must be a RelativeLayout or the cast throws ClassCastException, and the
            // arguments must keep the order of the BokehBinding constructor, since several share a
            // type.
            binding = new BokehBinding((RelativeLayout) view,
                    arcProgressFragment, blurSeekbar, downloadProgress, editAdmobAdView, fraggmentContainer,
                    fullLayout, imageViewFrontal, ivDownload, ivSetFocus, ivTransparentBackground,
                    nativeAdContainer, relAdView, relImageContainers, relMenuOptions,
                    relParentLayout, relPro, scrollView, scrollViewNative, tvBlur,
                    tvBokeh, tvCancel);
            // binding.rootView is the inflated view, so the checked views above are the ones now
            // on screen.
            setContentView(binding.rootView);
            // Looked up on the activity after setContentView and not null-checked, so nativeAdView
            // is null if the layout has no such view.
            nativeAdView = (UnifiedNativeAdView) findViewById(R.id.banner_native_ad_view);
            // Premium users never see the pro banner; otherwise it keeps the visibility set in the
            // layout.
            if (AppConstants.isPremium)
                binding.relPro.setVisibility(View.GONE);
            remoteConfig = AppRepository.getInstance();
            // ViewModelProvider returns the same BokehViewModel across configuration changes, so
            // fields set below persist until the activity is finished for good.
            viewModel = new ViewModelProvider(this)
                    .get(BokehViewModel.class);
            config = AdLoaderManager.getInstance();
            viewModel.repository = AppRepository.getInstance();
            // Both the bitmap and getData() must be non-null; either one missing sends the user
            // back to the gallery.
            AdContent content = viewModel.repository.content;
            // Without a loaded image there is nothing to edit, so go back to the gallery
            if (content.bitmap != null && content.getData() != null)
            {
                // setup receives the binding before storageRoot and imageRef are assigned, so it
                // cannot rely on those two fields being set yet.
                viewModel.setup(this, nativeAdView, binding);
                viewModel.storageRoot = uw4.c().b();
                // A fresh random UUID gives each editing session its own name, so two sessions
                // never pass the same name to storageRoot.a.
                String imageName = UUID.randomUUID().toString();
                viewModel.imageRef = viewModel.storageRoot.a(imageName);
                binding.imageViewFrontal.setImageBitmap(viewModel.repository.content.bitmap);
            }
            else {
                        Intent intent = new Intent(BokehActivity.this, GalleryActivity.class);
                        // finish only schedules teardown, so startActivity on the next line still
                        // works; onCreate also keeps running and attaches the listeners below even
                        // in this branch.
                        finish();
                        startActivity(intent);
            }
            binding.tvBokeh.setOnClickListener(new TabOneClickListener(this));
            binding.tvBlur.setOnClickListener(new TabTwoClickListener(this));
            binding.ivDownload.setOnClickListener(new FocusClickListener(this));
            binding.relPro.setOnClickListener(new ProClickListener(this));
            binding.ivSetFocus.setOnClickListener(new CancelClickListener2(this));
            // Simulates a tap on the first tab so its listener sets up the initial tab state
            // exactly as a user tap would.
            binding.tvBokeh.performClick();
        }

    /**
     * Value 0 styles tvBlur as selected and tvBokeh as unselected, value 1 does the reverse, and
     * any other value leaves both labels unchanged.
     */
    public static void selectTab(BokehActivity activity, int selectedTab)
    {
        if(selectedTab == 0)
        {
            activity.setUnselectedStyle(activity.binding.tvBokeh);
            activity.setSelectedStyle(activity.binding.tvBlur);
        }
        else if(selectedTab == 1)
        {
            activity.setUnselectedStyle(activity.binding.tvBlur);
            activity.setSelectedStyle(activity.binding.tvBokeh);
        }
    }
    /**
     * replace removes whatever fragments sit in fraggmentContainer before adding the new one.
     */
    public static void replaceFragment(BokehActivity activity, Fragment fragment)
    {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fraggmentContainer, fragment);
        // commit is asynchronous and throws IllegalStateException if called after the activity has
        // saved its state, so call this only while the activity is active.
        transaction.commit();
    }
    /**
     * Selected tabs get white text on the bk_edit_options_db background; setUnselectedStyle below
     * is its black-text counterpart, and the two must stay paired.
     */
    public final void setSelectedStyle(TextView textView)
    {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options_db));
    }
    public final void setUnselectedStyle(TextView textView)
    {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options));
    }
    public void openActivity(Class<?> cls)
    {
        Intent intent = new Intent(BokehActivity.this, cls);
        // This activity is not finished here, so it stays on the back stack beneath the started
        // one, which receives "bk" under the nextActivity key.
        intent.putExtra("nextActivity","bk");
        startActivity(intent);
    }
    /**
     * Created during construction on the main thread, so the handler posts to the main looper.
     */
    public Handler handler = new Handler();
    /**
     * Replaced on every onResume; keeping the reference lets onPause cancel exactly the runnable
     * that was posted.
     */
    public Runnable pendingRunnable;

    @Override
    public void onNewIntent(Intent intent)
    {
        // getIntent is not updated here, so a new intent delivered to a running instance leaves
        // the original intent in place.
        super.onNewIntent(intent);
    }

    @Override
    public void onPause()
    {
        // Cancels the pending PollRunnable so it does not run while the screen is paused; onResume
        // posts a fresh one.
        handler.removeCallbacks(pendingRunnable);
        super.onPause();
    }
    @Override
    public void onResume()
    {
        pendingRunnable = new PollRunnable(this);
        // Posted once, without delay; any repetition is up to PollRunnable itself.
        handler.post(pendingRunnable);
        super.onResume();
        // Fullscreen is re-applied on every resume, so it holds after the user returns from
        // another screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Null until onCreate assigns it; the static helpers and the listeners dereference it, so they
     * must only run after onCreate.
     */
    public BokehBinding binding;
}
