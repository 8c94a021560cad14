/*
 * Runs the spiral-effect editing screen. onCreate inflates and binds the layout into a
 * SpiralViewHolder and shows the source and front bitmaps from the shared AppRepository editor
 * state. It then wires four tool tabs plus the download, pro and focus buttons to listener objects
 * that each receive this activity. selectTab and showFragment are static helpers that take the
 * activity as an argument; they restyle the tab strip and swap the tool panel held in
 * fraggmentContainer. onResume posts a ResumeRunnable on the activity's handler and onPause
 * cancels it, and back presses pass through the app-wide back-press handler before the screen
 * finishes.
 */
package com.mirator.proPhotoEditor.Spiral.Activities;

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
import com.mirator.proPhotoEditor.CombinedUtils.stickerView2.flying.sticker.StickerView;
import com.mirator.proPhotoEditor.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.UUID;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContent;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdsManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackPressCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackgroundTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.DownloadClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.EditorState;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ImageLoadRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ReferenceStore;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ResumeRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.RingsTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SetFocusClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SpiralTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SpiralViewHolder;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SpiralViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.WingsTabClickListener;

public class SpiralActivity extends BaseActivity {
    /**
     * Holds the ResumeRunnable most recently posted by onResume, so onPause can cancel that exact
     * instance if it has not run yet.
     */
    public Runnable pendingRunnable;
    public AdContent adContent;
    public SpiralViewHolder viewHolder;
    public AdsManager adsManager;
    /**
     * The four StickerView fields point at the same layer views as the view holder and are filled
     * in onCreate right after setContentView.
     */
    public StickerView spiralBackView;
    public StickerView spiralFrontView;
    public StickerView ringsView;
    public StickerView wingsView;
    public AppRepository appRepository;
    public SpiralViewModel viewModel;
    public UnifiedNativeAdView nativeAdView;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    public Handler handler = new Handler();
    public int selectedTabIndex = AppConstants.defaultTabIndex;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and not attached, because the root itself becomes the content
        // view below.
        View root = layoutInflater.inflate(R.layout.activity_spiral, null, false);
        String missingId;
        // Binds every view of the layout; a missing one aborts with its ID
        bindViews:
        {
            // Each lookup follows the same pattern: find the view, and on null record its ID and
            // leave the block, which skips straight to the throw at the end of onCreate.
            ArcProgressLoader arcProgressFragment = (ArcProgressLoader) root.findViewById(R.id.ArcProgressFragment);
            if (arcProgressFragment == null) {
                missingId = "ArcProgressFragment";
                break bindViews;
            }
            IndicatorSeekBar blurSeekbar = (IndicatorSeekBar) root.findViewById(R.id.blurSeekbar);
            if (blurSeekbar == null) {
                missingId = "blurSeekbar";
                break bindViews;
            }
            ArcProgressLoader downloadProgress = (ArcProgressLoader) root.findViewById(R.id.downloadProgress);
            if (downloadProgress == null) {
                missingId = "downloadProgress";
                break bindViews;
            }
            View editAdmobAdView = root.findViewById(R.id.edit_admob_adView);
            if (editAdmobAdView == null) {
                missingId = "editAdmobAdView";
                break bindViews;
            }
            // The ad sub-layout is wrapped in its own binding before the remaining lookups
            // continue.
            AdViewBinding adViewBinding = AdViewBinding.bind(editAdmobAdView);
            FrameLayout fraggmentContainer = (FrameLayout) root.findViewById(R.id.fraggmentContainer);
            if (fraggmentContainer == null) {
                missingId = "fraggmentContainer";
                break bindViews;
            }
            RelativeLayout fullLayout = (RelativeLayout) root.findViewById(R.id.fullLayout);
            if (fullLayout == null) {
                missingId = "fullLayout";
                break bindViews;
            }
            ImageView imageViewBack = (ImageView) root.findViewById(R.id.imageViewBack);
            if (imageViewBack == null) {
                missingId = "imageViewBack";
                break bindViews;
            }
            ImageView imageViewFrontal = (ImageView) root.findViewById(R.id.imageViewFrontal);
            if (imageViewFrontal == null) {
                missingId = "imageViewFrontal";
                break bindViews;
            }
            TextView ivDownload = (TextView) root.findViewById(R.id.ivDownload);
            if (ivDownload == null) {
                missingId = "ivDownload";
                break bindViews;
            }
            ImageView ivSetFocus = (ImageView) root.findViewById(R.id.ivSetFocus);
            if (ivSetFocus == null) {
                missingId = "ivSetFocus";
                break bindViews;
            }
            ImageView ivTransparentBackground = (ImageView) root.findViewById(R.id.ivTransparentBackground);
            if (ivTransparentBackground == null) {
                missingId = "ivTransparentBackground";
                break bindViews;
            }
            NativeAdLayout nativeAdContainer = (NativeAdLayout) root.findViewById(R.id.native_ad_container);
            if (nativeAdContainer == null) {
                missingId = "nativeAdContainer";
                break bindViews;
            }
            com.mirator.proPhotoEditor.CombinedUtils.xiaopo.flying.sticker.StickerView newView = (com.mirator.proPhotoEditor.CombinedUtils.xiaopo.flying.sticker.StickerView) root.findViewById(R.id.newView);
            if (newView == null) {
                missingId = "newView";
                break bindViews;
            }
            RelativeLayout relAdView = (RelativeLayout) root.findViewById(R.id.relAdView);
            if (relAdView == null) {
                missingId = "relAdView";
                break bindViews;
            }
            RelativeLayout relImageContainers = (RelativeLayout) root.findViewById(R.id.relImageContainers);
            if (relImageContainers == null) {
                missingId = "relImageContainers";
                break bindViews;
            }
            LinearLayout relMenuOptions = (LinearLayout) root.findViewById(R.id.relMenuOptions);
            if (relMenuOptions == null) {
                missingId = "relMenuOptions";
                break bindViews;
            }
            RelativeLayout relParentLayout = (RelativeLayout) root.findViewById(R.id.relParentLayout);
            if (relParentLayout == null) {
                missingId = "relParentLayout";
                break bindViews;
            }
            RelativeLayout relPro = (RelativeLayout) root.findViewById(R.id.relPro);
            if (relPro == null) {
                missingId = "relPro";
                break bindViews;
            }
            HorizontalScrollView scrollView = (HorizontalScrollView) root.findViewById(R.id.scrollView);
            if (scrollView == null) {
                missingId = "scrollView";
                break bindViews;
            }
            ScrollView scrollViewNative = (ScrollView) root.findViewById(R.id.scrollViewNative);
            if (scrollViewNative == null) {
                missingId = "scrollViewNative";
                break bindViews;
            }
            StickerView stickerViewRings = (StickerView) root.findViewById(R.id.sticker_view_rings);
            if (stickerViewRings == null) {
                missingId = "stickerViewRings";
                break bindViews;
            }
            StickerView stickerViewSpiralBack = (StickerView) root.findViewById(R.id.sticker_view_spiral_back);
            if (stickerViewSpiralBack == null) {
                missingId = "stickerViewSpiralBack";
                break bindViews;
            }
            StickerView stickerViewSpiralFront = (StickerView) root.findViewById(R.id.sticker_view_spiral_front);
            if (stickerViewSpiralFront == null) {
                missingId = "stickerViewSpiralFront";
                break bindViews;
            }
            StickerView stickerViewWings = (StickerView) root.findViewById(R.id.sticker_view_wings);
            if (stickerViewWings == null) {
                missingId = "stickerViewWings";
                break bindViews;
            }
            TextView tvBackground = (TextView) root.findViewById(R.id.tvBackground);
            if (tvBackground == null) {
                missingId = "tvBackground";
                break bindViews;
            }
            ImageView tvCancel = (ImageView) root.findViewById(R.id.tvCancel);
            if (tvCancel == null) {
                missingId = "tvCancel";
                break bindViews;
            }
            TextView tvRings = (TextView) root.findViewById(R.id.tvRings);
            if (tvRings == null) {
                missingId = "tvRings";
                break bindViews;
            }
            TextView tvSpiral = (TextView) root.findViewById(R.id.tvSpiral);
            if (tvSpiral == null) {
                missingId = "tvSpiral";
                break bindViews;
            }
            TextView tvWings = (TextView) root.findViewById(R.id.tvWings);
            if (tvWings == null) {
                missingId = "tvWings";
                break bindViews;
            }
            // The root is cast to RelativeLayout, so the layout's top-level element must be a
            // RelativeLayout, or this line throws ClassCastException.
            this.viewHolder = new SpiralViewHolder((RelativeLayout) root,
                    arcProgressFragment, blurSeekbar, downloadProgress, adViewBinding, fraggmentContainer,
                    fullLayout, imageViewBack, imageViewFrontal, ivDownload, ivSetFocus,
                    ivTransparentBackground, nativeAdContainer, newView, relAdView, relImageContainers,
                    relMenuOptions, relParentLayout, relPro, scrollView, scrollViewNative,
                    stickerViewRings, stickerViewSpiralBack, stickerViewSpiralFront, stickerViewWings, tvBackground,
                    tvCancel, tvRings, tvSpiral, tvWings);
            // The content view must be set before the activity-level findViewById below, which
            // searches only the attached hierarchy.
            setContentView(this.viewHolder.root);
            SpiralViewHolder holder = this.viewHolder;
            StickerView spiralBack = this.spiralBackView = holder.stickerViewSpiralBack;
            StickerView spiralFront = holder.stickerViewSpiralFront;
            this.spiralFrontView = spiralFront;
            this.ringsView = holder.stickerViewRings;
            this.wingsView = holder.stickerViewWings;
            // Links the front spiral layer to the back one
            spiralFront.pairedView = spiralBack;
            // Both the back reference and the flag are set together; the front layer is the one
            // that knows about its partner, not the reverse.
            spiralFront.isPaired = true;
            // Unlike the views bound above, this lookup goes through the activity and is not
            // checked for null here.
            this.nativeAdView = (UnifiedNativeAdView) findViewById(R.id.banner_native_ad_view);
            // Pro users get the upgrade entry hidden. Its click listener is still attached below.
            if (AppConstants.isPro) {
                this.viewHolder.relPro.setVisibility(View.GONE);
            }
            this.appRepository = AppRepository.getInstance();
            this.viewModel = new ViewModelProvider(this).get(SpiralViewModel.class);
            this.adsManager = AdsManager.getInstance();
            // The view model's repository is pointed at the same singleton as appRepository, so
            // both read one shared editor state.
            EditorState editorState = (this.viewModel.repository = AppRepository.getInstance()).editorState;
            // Editing needs both the source bitmap and the front bitmap; if either is missing, the
            // else branch leaves for the gallery.
            if (editorState.sourceBitmap != null && editorState.getFrontBitmap() != null) {
                this.viewModel.setUp(this, this.nativeAdView, this.viewHolder);
                SpiralViewModel model = this.viewModel;
                model.rootReference = ReferenceStore.getInstance().getRoot();
                // A fresh random UUID gives each creation of this screen its own child key under
                // the root reference.
                String key = UUID.randomUUID().toString();
                model.sessionReference = model.rootReference.forKey(key);
                this.viewHolder.imageViewBack.setImageBitmap(model.repository.editorState.sourceBitmap);
                this.viewHolder.imageViewFrontal.setImageBitmap(model.repository.editorState.getFrontBitmap());
                // Posted rather than run now, so the image work runs later on the UI thread, after
                // onCreate returns and the view has been laid out.
                this.viewHolder.imageViewBack.post(new ImageLoadRunnable(this));
            } else {
                Intent intent = new Intent(this, GalleryActivity.class);
                // finish comes first so this screen is not kept on the back stack behind the
                // gallery.
                finish();
                startActivity(intent);
            }
            // The listeners are attached and the spiral tab is clicked in both branches of the
            // bitmap check, including the one that has just called finish.
            this.viewHolder.tvSpiral.setOnClickListener(new SpiralTabClickListener(this));
            this.viewHolder.tvWings.setOnClickListener(new WingsTabClickListener(this));
            this.viewHolder.tvRings.setOnClickListener(new RingsTabClickListener(this));
            this.viewHolder.tvBackground.setOnClickListener(new BackgroundTabClickListener(this));
            this.viewHolder.ivDownload.setOnClickListener(new DownloadClickListener(this));
            this.viewHolder.relPro.setOnClickListener(new ProClickListener(this));
            this.viewHolder.ivSetFocus.setOnClickListener(new SetFocusClickListener(this));
            // Simulates a tap on the spiral tab, so the first state matches what that tab's
            // listener sets up on a real tap.
            this.viewHolder.tvSpiral.performClick();
            return;
        }
        // Reached only through a break in the block above. For example, a layout without
        // blurSeekbar fails with "Missing required view with ID: blurSeekbar".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Maps tab indexes to tabs: 0 is spiral, 1 wings, 2 rings and 3 background. The chosen tab
     * gets the active style and the other three the inactive style. Any other index, such as 4 or
     * -1, returns without restyling anything. For example, tab 2 makes tvRings black on
     * bk_edit_options, and tvWings, tvSpiral and tvBackground white on bk_edit_options_db.
     */
    public static void selectTab(SpiralActivity spiralActivity, int tab) {
        if (tab != 0) {
            if (tab != 1) {
                if (tab != 2) {
                    if (tab != 3) {
                        return;
                    }
                    spiralActivity.styleActiveTab(spiralActivity.viewHolder.tvBackground);
                    spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvWings);
                    spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvRings);
                    spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvSpiral);
                    return;
                }
                spiralActivity.styleActiveTab(spiralActivity.viewHolder.tvRings);
                spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvWings);
                spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvSpiral);
                spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvBackground);
                return;
            }
            spiralActivity.styleActiveTab(spiralActivity.viewHolder.tvWings);
            spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvSpiral);
            spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvRings);
            spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvBackground);
            return;
        }
        spiralActivity.styleActiveTab(spiralActivity.viewHolder.tvSpiral);
        spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvWings);
        spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvRings);
        spiralActivity.styleInactiveTab(spiralActivity.viewHolder.tvBackground);
    }

    /**
     * Replaces whatever panel is in fraggmentContainer with the given fragment. commit only
     * schedules the transaction, so the swap happens on a later UI pass, and a commit after the
     * activity has saved its state throws IllegalStateException.
     */
    public static void showFragment(SpiralActivity spiralActivity, Fragment fragment) {
        FragmentManager fragmentManager = spiralActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fraggmentContainer, fragment);
        transaction.commit();
    }

    /**
     * The active tab gets black text on the bk_edit_options background; styleInactiveTab is its
     * counterpart, and selectTab always applies one or the other to every tab.
     */
    public final void styleActiveTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options));
    }

    public final void styleInactiveTab(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options_db));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads only the front layer from the shared editor state; the back image keeps the
        // source bitmap set in onCreate.
        this.viewHolder.imageViewFrontal.setImageBitmap(this.appRepository.editorState.getFrontBitmap());
    }

    @Override
    public void onPause() {
        // Cancels the runnable from the last onResume if it is still queued, so it never runs
        // while the screen is paused.
        this.handler.removeCallbacks(this.pendingRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new runnable is created on every resume and stored before posting, which keeps
        // pendingRunnable matched to what onPause must remove.
        Runnable resumeRunnable = new ResumeRunnable(this);
        this.pendingRunnable = resumeRunnable;
        this.handler.post(resumeRunnable);
        super.onResume();
        // The full-screen flag and black navigation bar are reapplied on every resume, not only
        // once in onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Starts the given activity on top of this one without finishing it, and tags the intent with
     * the extra nextActivity set to "sp".
     */
    public void openActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("nextActivity", "sp");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        g.a();
        appContextual.instance.backPressHandler.handle(new BackPressCallback() {
            @Override
            public void onDone(boolean z) {
                SpiralActivity.this.finish();
            }
        });
    }
}
