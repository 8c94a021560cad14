/*
 * Runs a screen for editing the background behind the user's picture: onCreate inflates the
 * layout, confirms that each required view is present, builds the binding and places the
 * repository bitmap as a background drawable on the sticker view. The four tab views get click
 * listeners, and the background tab is clicked at the end of setup. selectTab recolours those
 * tabs, showFragment swaps content into fraggmentContainer, and captureBitmap draws the image
 * container into a bitmap that is saved to a file. State is shared through public fields such as
 * binding, viewModel, settingsManager and stickerView, and the listener and runnable classes
 * receive it by being constructed with this activity. onCreate has to finish first, because these
 * methods read those fields.
 */
package com.mirator.proPhotoEditor.Background.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mirator.proPhotoEditor.BASE.Activities.GalleryActivity;
import com.mirator.proPhotoEditor.CombinedClasses.appContextual;
import com.mirator.proPhotoEditor.CombinedUtils.TouchView;
import com.mirator.proPhotoEditor.CombinedUtils.xiaopo.flying.sticker.StickerView;
import com.mirator.proPhotoEditor.R;

import java.io.File;
import java.util.UUID;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackPressCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContent;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BlurHelper;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BlurSettings;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ActivityBgEditBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ViewStyler;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SetFocusClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.CaptureStartRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.CaptureEndRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.CaptureOutOfMemoryRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.CaptureErrorRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.StockFragment;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ResumeRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.GalleryFragment;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackgroundTabListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdLoaderManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackgroundDrawable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdsManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.GradientsTabListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.WebTabListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ImageContainerLayoutListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.WallpaperTabListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BgEditViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.DownloadClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.WebSearchClickListener;

/**
 * Every field is public, so the listener and runnable classes built with this activity can read
 * and change them directly.
 */
public class BGActivity extends BaseActivity {
    public GalleryFragment galleryFragment;
    /**
     * Holds the ResumeRunnable posted in onResume, so that onPause can remove that same instance
     * from the handler's queue.
     */
    public Runnable pendingRunnable;
    /**
     * Created while the activity object is constructed, so it is bound to that thread's looper,
     * the main thread for an activity. Everything posted to it runs there.
     */
    public Handler handler = new Handler();
    /**
     * Copied from AppConstants.defaultTab when the activity is constructed. Nothing in this class
     * reads it.
     */
    public int defaultSelection = AppConstants.defaultTab;
    public StockFragment stockFragment;
    /**
     * Null until onCreate has found every required view. From then on it holds all of the screen's
     * views.
     */
    public ActivityBgEditBinding binding;
    /**
     * Taken from a ViewModelProvider scoped to this activity, so the same instance comes back
     * after a configuration change recreates the activity.
     */
    public BgEditViewModel viewModel;
    /**
     * Looked up on the activity after setContentView rather than through the binding, and not
     * checked for null.
     */
    public UnifiedNativeAdView bannerAdView;
    public AdLoaderManager backgroundManager;
    /**
     * Points to binding.stickerViewFrontal and is set in onCreate. applyBackground goes through
     * this field.
     */
    public StickerView stickerView;
    /**
     * The AppRepository singleton. Its content holds the bitmap being edited and, after
     * captureBitmap, the saved file.
     */
    public AppRepository settingsManager;

    /**
     * Draws the image container into a bitmap and saves it. Start, end and failure notices are
     * posted to the UI thread through runOnUiThread, which runs them immediately when the caller
     * is already on that thread. The drawing itself happens on the calling thread. Whatever
     * happens in the try block, the save steps at the end still run, with bitmap left null if no
     * capture was made.
     */
    public static void captureBitmap(BGActivity activity) {
        Bitmap bitmap;
        bitmap = null;

        try {
            // Posted before any measuring or drawing, so its UI work comes before the end or error
            // runnable posted later.
            activity.runOnUiThread(new CaptureStartRunnable(activity));
            // The measured size is 0 until the container has been through a layout pass.
            // Bitmap.createBitmap throws for a zero width or height, so an unmeasured container is
            // skipped and bitmap stays null.
            if (activity.binding.relImageContainers.getMeasuredHeight() > 0
                    && activity.binding.relImageContainers.getMeasuredWidth() > 0) {
                // Sized to the container's measured size in pixels. RGB_565 uses 2 bytes per pixel
                // and has no alpha channel, so transparent areas come out opaque. For example, a
                // 1080 x 1350 container needs 1080 * 1350 * 2 = 2,916,000 bytes, and the copy
                // below briefly doubles that to about 5.8 MB.
                Bitmap capturedBitmap = Bitmap.createBitmap(
                        activity.binding.relImageContainers.getMeasuredWidth(),
                        activity.binding.relImageContainers.getMeasuredHeight(),
                        Bitmap.Config.RGB_565);
                final Canvas canvas = new Canvas(capturedBitmap);
                // Bind a canvas to it

                activity.binding.relImageContainers.layout(activity.binding.relImageContainers.getLeft(), activity.binding.relImageContainers.getTop(), activity.binding.relImageContainers.getRight(), activity.binding.relImageContainers.getBottom());
                // The layout call just above passes the container its own current edges, keeping
                // its position. draw then renders the container and all of its children into
                // capturedBitmap through the canvas.
                activity.binding.relImageContainers.draw(canvas);
                // Posted once drawing is complete but before the copy, so whatever it changes on
                // screen cannot reach this capture.
                activity.runOnUiThread(new CaptureEndRunnable(activity));
                // copy with true returns a separate, mutable bitmap with the same RGB_565 config.
                // capturedBitmap itself is not recycled here.
                bitmap = capturedBitmap.copy(capturedBitmap.getConfig(), true);
            }
        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so the catch below would never see
            // it. It gets its own catch and its own UI runnable.
            e.printStackTrace();
            Crashlytics.logException(e);
            activity.runOnUiThread(new CaptureOutOfMemoryRunnable(activity));
        } catch (Exception e) {
            // Every failure other than out-of-memory is reported as it was thrown.
            Crashlytics.logException(e);
            e.printStackTrace();
            // Posts the error notice. bitmap stays null after this branch.
            activity.runOnUiThread(new CaptureErrorRunnable(activity));
        }
        // Reached on every path, including after either catch. When the container was unmeasured
        // or the capture failed, bitmap is still null when it is passed here.
        File file = AppConstants.saveBitmap(activity, bitmap);
        // Stored in the shared repository content, so any reader of the same AppRepository
        // instance sees the new file.
        activity.settingsManager.content.file = file;
        // Called with the same file that was just stored in the repository.
        AppConstants.onFileSaved(activity, file);
    }

    // Highlights the chosen tab and resets the other three.
    public static void selectTab(BGActivity activity, int tab) {
        // Tab indices are 0 for tvWeb, 1 for tvBackground, 2 for tvGradients and 3 for
        // tvWallpaper. For example, selectTab(activity, 2) gives tvGradients black text on
        // bk_edit_options, while the other three get white text on bk_edit_options_db. A value
        // outside 0 to 3 matches no case, so no tab changes.
        switch (tab) {
            case 0:
                // In each case the chosen tab is styled first and the other three afterwards.
                // Every case sets all four tabs, so no earlier highlight is left behind.
                ViewStyler.setTextColor(activity, R.color.black, activity.binding.tvWeb);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options, activity.binding.tvWeb);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvBackground);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvBackground);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWallpaper);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWallpaper);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvGradients);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvGradients);

                break;
            case 1:
                // Index 1 is used for tvBackground, the tab that onCreate clicks at the end of
                // setup.
                ViewStyler.setTextColor(activity, R.color.black, activity.binding.tvBackground);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options, activity.binding.tvBackground);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWeb);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWeb);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWallpaper);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWallpaper);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvGradients);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvGradients);

                break;
            case 2:
                // Index 2 highlights tvGradients.
                ViewStyler.setTextColor(activity, R.color.black, activity.binding.tvGradients);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options, activity.binding.tvGradients);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvBackground);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvBackground);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWeb);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWeb);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWallpaper);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWallpaper);

                break;
            case 3:
                // Index 3 highlights tvWallpaper.
                ViewStyler.setTextColor(activity, R.color.black, activity.binding.tvWallpaper);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options, activity.binding.tvWallpaper);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvBackground);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvBackground);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvWeb);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvWeb);

                ViewStyler.setTextColor(activity, R.color.white, activity.binding.tvGradients);
                ViewStyler.setBackground(activity, R.drawable.bk_edit_options_db, activity.binding.tvGradients);

                break;


        }
    }

    /**
     * Places the fragment in the fraggmentContainer view through a transaction begun on the
     * activity's support fragment manager.
     */
    public static void showFragment(BGActivity activity, Fragment fragment) {
        // The support fragment manager is used, so the fragment passed in must be an androidx
        // Fragment, as the parameter type requires.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in fraggmentContainer before adding this one. Only
        // one fragment is shown there at a time.
        fragmentTransaction.replace(R.id.fraggmentContainer, fragment);
        // commit is not immediate: the transaction runs later on the main thread. Committing after
        // the activity has saved its state throws IllegalStateException.
        fragmentTransaction.commit();
    }

    /**
     * Starts cls with an explicit intent that carries the boolean extra "bg" set to true, so the
     * started activity can tell it was opened from this screen.
     */
    public void launchActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("bg", true);
        startActivity(intent);
    }

    /**
     * Rebuilds the background from whatever bitmap the repository holds right now. It first calls
     * d on the sticker view, then wraps the bitmap in a BitmapDrawable and a BackgroundDrawable,
     * stores that in viewModel.background and passes it to the sticker view's a method with 1.
     * stickerView, viewModel and settingsManager must all be set, which is why onCreate calls this
     * only after assigning them.
     */
    public final void applyBackground() {
        stickerView.d();
        viewModel.background = new BackgroundDrawable(new BitmapDrawable(settingsManager.content.getBitmap()));
        stickerView.a(viewModel.background, 1);
    }

    @Override
    public void onBackPressed() {
        // A registered back callback, such as an open fragment's, takes the press. Without one,
        // the exit handler is asked, and its callback finishes this activity.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            // The dispatcher passes the press to its most recently added enabled callback. The
            // return keeps the exit handler from also running.
            onBackPressedDispatcher.onBackPressed();
            return;
        }
        // Needs appContextual.instance and its exitHandler to be set before a back press arrives
        // here. The answer comes through the callback, so the activity stays open until onResult
        // is called.
        appContextual.instance.exitHandler.onExit(new BackPressCallback() {
            @Override
            public void onResult(boolean result) {
                // The activity finishes only when the exit handler reports true.
                if (result) {
                    finish();
                }
            }
        });
    }

    /**
     * Builds the binding by hand: each required view is looked up in turn, and only when all of
     * them are found is the binding built, the content set and the screen wired. A single missing
     * view drops out of the nesting to the throw at the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent and without attaching. The view becomes the content view later,
        // through binding.root.
        View view = getLayoutInflater().inflate(R.layout.activity_bgedit, null, false);
        // Holds the name of the view being looked up at the moment. Each successful lookup moves
        // it on to the next name, so when one returns null the name left here is the missing one.
        // For example, if R.id.ivSetFocus is absent, the throw reads "Missing required view with
        // ID: ivSetFocus".
        String missingId = "ArcProgressFragment";
        ArcProgressLoader arcProgressLoader = (ArcProgressLoader) view.findViewById(R.id.ArcProgressFragment);
        if (arcProgressLoader != null) {
            missingId = "demoSearch";
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.demoSearch);
            if (relativeLayout != null) {
                missingId = "downloadProgress";
                ArcProgressLoader arcProgressLoader2 = (ArcProgressLoader) view.findViewById(R.id.downloadProgress);
                if (arcProgressLoader2 != null) {
                    missingId = "editAdmobAdView";
                    View editAdmobAdView = view.findViewById(R.id.edit_admob_adView);
                    if (editAdmobAdView != null) {
                        // The ad view is wrapped in its own AdViewBinding, and that nested binding
                        // is passed to the outer binding.
                        AdViewBinding bind = AdViewBinding.bind(editAdmobAdView);
                        missingId = "fraggmentContainer";
                        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.fraggmentContainer);
                        if (frameLayout != null) {
                            missingId = "fullLayout";
                            RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.fullLayout);
                            if (relativeLayout2 != null) {
                                missingId = "imageViewBackground";
                                TouchView touchView = (TouchView) view.findViewById(R.id.imageViewBackground);
                                if (touchView != null) {
                                    missingId = "ivDownload";
                                    TextView textView = (TextView) view.findViewById(R.id.ivDownload);
                                    if (textView != null) {
                                        missingId = "ivSetFocus";
                                        ImageView imageView = (ImageView) view.findViewById(R.id.ivSetFocus);
                                        if (imageView != null) {
                                            missingId = "ivTransparentBackground";
                                            ImageView imageView2 = (ImageView) view.findViewById(R.id.ivTransparentBackground);
                                            if (imageView2 != null) {
                                                missingId = "nativeAdContainer";
                                                // This lookup and the next eight all follow the same
                                                // pattern: set missingId, look up the view, and go
                                                // deeper only when it is not null.
                                                NativeAdLayout nativeAdLayout = (NativeAdLayout) view.findViewById(R.id.native_ad_container);
                                                if (nativeAdLayout != null) {
                                                    missingId = "premiumBanner";
                                                    RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.premium_banner);
                                                    if (relativeLayout3 != null) {
                                                        missingId = "premiumBannerCenter";
                                                        RelativeLayout relativeLayout4 = (RelativeLayout) view.findViewById(R.id.premium_banner_center);
                                                        if (relativeLayout4 != null) {
                                                            missingId = "premiumBannerIv";
                                                            ImageView imageView3 = (ImageView) view.findViewById(R.id.premium_banner_iv);
                                                            if (imageView3 != null) {
                                                                missingId = "premiumBannerIvClose";
                                                                ImageView imageView4 = (ImageView) view.findViewById(R.id.premium_banner_ivClose);
                                                                if (imageView4 != null) {
                                                                    missingId = "premiumBannerIvOpen";
                                                                    ImageView imageView5 = (ImageView) view.findViewById(R.id.premium_banner_ivOpen);
                                                                    if (imageView5 != null) {
                                                                        missingId = "relAdView";
                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) view.findViewById(R.id.relAdView);
                                                                        if (relativeLayout5 != null) {
                                                                            missingId = "relImageContainers";
                                                                            RelativeLayout relativeLayout6 = (RelativeLayout) view.findViewById(R.id.relImageContainers);
                                                                            if (relativeLayout6 != null) {
                                                                                missingId = "relMenuOptions";
                                                                                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.relMenuOptions);
                                                                                if (linearLayout != null) {
                                                                                    missingId = "relParentLayout";
                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) view.findViewById(R.id.relParentLayout);
                                                                                    if (relativeLayout7 != null) {
                                                                                        missingId = "relPro";
                                                                                        RelativeLayout relativeLayout8 = (RelativeLayout) view.findViewById(R.id.relPro);
                                                                                        if (relativeLayout8 != null) {
                                                                                            missingId = "relwebsearch";
                                                                                            RelativeLayout relativeLayout9 = (RelativeLayout) view.findViewById(R.id.relwebsearch);
                                                                                            if (relativeLayout9 != null) {
                                                                                                missingId = "scrollView";
                                                                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
                                                                                                if (horizontalScrollView != null) {
                                                                                                    missingId = "scrollViewNative";
                                                                                                    ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollViewNative);
                                                                                                    if (scrollView != null) {
                                                                                                        missingId = "stickerViewFrontal";
                                                                                                        // This local variable is not the stickerView field.
                                                                                                        // The field is set from binding.stickerViewFrontal
                                                                                                        // once the binding exists.
                                                                                                        StickerView stickerView = (StickerView) view.findViewById(R.id.sticker_view_frontal);
                                                                                                        if (stickerView != null) {
                                                                                                            missingId = "stickerViewLayout";
                                                                                                            RelativeLayout relativeLayout10 = (RelativeLayout) view.findViewById(R.id.stickerViewLayout);
                                                                                                            if (relativeLayout10 != null) {
                                                                                                                missingId = "tvBackground";
                                                                                                                TextView textView2 = (TextView) view.findViewById(R.id.tvBackground);
                                                                                                                if (textView2 != null) {
                                                                                                                    missingId = "tvCancel";
                                                                                                                    ImageView imageView6 = (ImageView) view.findViewById(R.id.tvCancel);
                                                                                                                    if (imageView6 != null) {
                                                                                                                        missingId = "tvGradients";
                                                                                                                        TextView textView3 = (TextView) view.findViewById(R.id.tvGradients);
                                                                                                                        if (textView3 != null) {
                                                                                                                            missingId = "tvTransparent";
                                                                                                                            ImageView imageView7 = (ImageView) view.findViewById(R.id.tvTransparent);
                                                                                                                            if (imageView7 != null) {
                                                                                                                                missingId = "tvWallpaper";
                                                                                                                                TextView textView4 = (TextView) view.findViewById(R.id.tvWallpaper);
                                                                                                                                if (textView4 != null) {
                                                                                                                                    missingId = "tvWeb";
                                                                                                                                    TextView textView5 = (TextView) view.findViewById(R.id.tvWeb);
                                                                                                                                    if (textView5 != null) {
                                                                                                                                        missingId = "webView";
                                                                                                                                        ImageView imageView8 = (ImageView) view.findViewById(R.id.webView);
                                                                                                                                        if (imageView8 != null) {
                                                                                                                                            // The inflated root is cast to RelativeLayout, so
                                                                                                                                            // the layout's root element must be a RelativeLayout
                                                                                                                                            // or this line throws ClassCastException. The
                                                                                                                                            // arguments must follow the constructor's parameter
                                                                                                                                            // order, since many of them share a type and a swap
                                                                                                                                            // would still compile.
                                                                                                                                            binding = new ActivityBgEditBinding((RelativeLayout) view, arcProgressLoader, relativeLayout, arcProgressLoader2, bind, frameLayout, relativeLayout2, touchView, textView, imageView, imageView2, nativeAdLayout, relativeLayout3, relativeLayout4, imageView3, imageView4, imageView5, relativeLayout5, relativeLayout6, linearLayout, relativeLayout7, relativeLayout8, relativeLayout9, horizontalScrollView, scrollView, stickerView, relativeLayout10, textView2, imageView6, textView3, imageView7, textView4, textView5, imageView8);
                                                                                                                                            // The inflated view becomes the content view, so the
                                                                                                                                            // findViewById call below searches this same
                                                                                                                                            // hierarchy.
                                                                                                                                            setContentView(binding.root);
                                                                                                                                            this.stickerView = binding.stickerViewFrontal;
                                                                                                                                            // Unlike the lookups above, this one is not checked.
                                                                                                                                            // The field stays null if the id is absent.
                                                                                                                                            bannerAdView = findViewById(R.id.banner_native_ad_view);
                                                                                                                                            // For premium users the pro button is hidden, so its
                                                                                                                                            // click listener below can only be reached by other
                                                                                                                                            // users.
                                                                                                                                            if (AppConstants.isPremium)
                                                                                                                                                binding.relPro.setVisibility(View.GONE);
                                                                                                                                            settingsManager = AppRepository.getInstance();
                                                                                                                                            // Tied to this activity, so a recreated activity
                                                                                                                                            // gets the same BgEditViewModel back, with its
                                                                                                                                            // earlier fields still set.
                                                                                                                                            viewModel = new ViewModelProvider(this).get(BgEditViewModel.class);
                                                                                                                                            backgroundManager = AdLoaderManager.getInstance();
                                                                                                                                            // The same singleton as settingsManager, so both
                                                                                                                                            // fields see the same content and bitmap.
                                                                                                                                            viewModel.repository = AppRepository.getInstance();
                                                                                                                                            AdContent content = viewModel.repository.content;
                                                                                                                                            // Without a loaded image there is nothing to edit, so fall back to the gallery
                                                                                                                                            if (content.bitmap != null && content.getBitmap() != null) {
                                                                                                                                                // Must come after stickerView, settingsManager and
                                                                                                                                                // viewModel are assigned above, because
                                                                                                                                                // applyBackground reads all three.
                                                                                                                                                applyBackground();
                                                                                                                                                viewModel.bind(this, bannerAdView, binding);
                                                                                                                                                // Each creation of the activity gets a child under
                                                                                                                                                // the shared reference, keyed by a new random UUID
                                                                                                                                                // string, so two sessions never share a key.
                                                                                                                                                viewModel.reference = AdsManager.getInstance().getReference();
                                                                                                                                                viewModel.childReference = viewModel.reference.child(UUID.randomUUID().toString());
                                                                                                                                                // Fires on global layout passes of the container's
                                                                                                                                                // view tree, once sizes are known. captureBitmap
                                                                                                                                                // needs those measured sizes to be non-zero.
                                                                                                                                                binding.relImageContainers.getViewTreeObserver().addOnGlobalLayoutListener(new ImageContainerLayoutListener(viewModel, this));
                                                                                                                                                binding.imageViewBackground.setVisibility(View.INVISIBLE);
                                                                                                                                                // The resource id is boxed as an Integer so that
                                                                                                                                                // Glide's resource-id load overload is chosen. The
                                                                                                                                                // image loads in the background while the view stays
                                                                                                                                                // invisible.
                                                                                                                                                Glide.with(this).load(Integer.valueOf(R.drawable.default_background)).into(binding.imageViewBackground);
                                                                                                                                                BlurHelper.Builder blurBuilder = BlurHelper.with(this);
                                                                                                                                                BlurSettings blurSettings = blurBuilder.settings;
                                                                                                                                                // A radius of 7 and a sampling of 15 are written
                                                                                                                                                // into the builder's settings before from is called,
                                                                                                                                                // so this blur uses them.
                                                                                                                                                blurSettings.radius = 7;
                                                                                                                                                blurSettings.sampling = 15;
                                                                                                                                                // The source is scaled to a fixed 300 x 300 with
                                                                                                                                                // filtering, whatever its aspect ratio. For example,
                                                                                                                                                // a 1080 x 1920 photo is squashed to 300 x 300
                                                                                                                                                // before blurring, so the cost of the blur does not
                                                                                                                                                // depend on the photo's size.
                                                                                                                                                binding.ivTransparentBackground.setImageBitmap(blurBuilder.from(Bitmap.createScaledBitmap(viewModel.repository.content.bitmap, 300, 300, true)).get());
                                                                                                                                                // Replaces the drawable that applyBackground stored,
                                                                                                                                                // this time built with the activity's Resources.
                                                                                                                                                // From here on viewModel.background refers to this
                                                                                                                                                // object rather than the one passed to the sticker
                                                                                                                                                // view.
                                                                                                                                                viewModel.background = new BackgroundDrawable(new BitmapDrawable(getResources(), viewModel.repository.content.getBitmap()));
                                                                                                                                            } else {
                                                                                                                                                // Taken when the repository has no bitmap. The
                                                                                                                                                // activity finishes, and startActivity still
                                                                                                                                                // launches the gallery. onCreate does not return
                                                                                                                                                // here: the listener setup below also runs on this
                                                                                                                                                // path.
                                                                                                                                                Intent intent = new Intent(this, GalleryActivity.class);
                                                                                                                                                finish();
                                                                                                                                                startActivity(intent);
                                                                                                                                            }
                                                                                                                                            // Each listener is given this activity, so it
                                                                                                                                            // reaches the binding, the view model and the
                                                                                                                                            // repository through the public fields.
                                                                                                                                            binding.tvBackground.setOnClickListener(new BackgroundTabListener(this));
                                                                                                                                            binding.tvGradients.setOnClickListener(new GradientsTabListener(this));
                                                                                                                                            binding.tvWeb.setOnClickListener(new WebTabListener(this));
                                                                                                                                            binding.tvWallpaper.setOnClickListener(new WallpaperTabListener(this));
                                                                                                                                            // The download button's listener is set here along
                                                                                                                                            // with the rest. captureBitmap reads the container's
                                                                                                                                            // measured size, which is only non-zero after
                                                                                                                                            // layout.
                                                                                                                                            binding.ivDownload.setOnClickListener(new DownloadClickListener(this));
                                                                                                                                            binding.relwebsearch.setOnClickListener(new WebSearchClickListener(this));
                                                                                                                                            binding.relPro.setOnClickListener(new ProClickListener(this));
                                                                                                                                            binding.ivSetFocus.setOnClickListener(new SetFocusClickListener(this));
                                                                                                                                            // performClick calls BackgroundTabListener as if the
                                                                                                                                            // user had tapped the tab, so the screen opens on
                                                                                                                                            // the background tab rather than on
                                                                                                                                            // defaultSelection.
                                                                                                                                            binding.tvBackground.performClick();
                                                                                                                                            // Returning here skips the throw below, which is
                                                                                                                                            // reached only when one of the lookups above
                                                                                                                                            // returned null.
                                                                                                                                            return;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first view that could not be found, because the name is set before
        // each lookup and never updated after a failed one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Handles a new intent delivered to this existing instance. It rebuilds the background from
     * the repository's current bitmap and, if the intent carries "stock" set to true, shows a
     * StockFragment with that same argument. setIntent is not called, so getIntent still returns
     * the intent that created the activity. This method reads only the new one.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Wrapped on its own so that a failure here is logged and the stock check below still
            // runs.
            applyBackground();
        } catch (Exception e) {
            Crashlytics.logException(e);
            e.printStackTrace();
        }
        try {
            // getBooleanExtra returns false when the extra is absent, so an intent without "stock"
            // leaves the current fragment as it is.
            if (intent.getBooleanExtra("stock", false)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("stock", true);
                Fragment fragment = new StockFragment();
                fragment.setArguments(bundle);
                // Goes through the same replace transaction as every other fragment, so any
                // fragment already in the container is removed.
                BGActivity.showFragment(this, fragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Drops the ResumeRunnable from the queue if it has not yet run, so it cannot fire after
        // the activity has paused. Each onResume posts a new one.
        handler.removeCallbacks(pendingRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new runnable is created on each resume and kept in the field, so onPause removes
        // exactly the one posted here.
        pendingRunnable = new ResumeRunnable(this);
        // Posted, not run directly, so it runs on the main thread only after onResume and the rest
        // of this method have returned.
        handler.post(pendingRunnable);
        super.onResume();
        // The fullscreen flag hides the status bar. It is applied on every resume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The navigation bar is set to black on each resume, next to the fullscreen flag, so both
        // hold whenever the screen comes back.
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

}
