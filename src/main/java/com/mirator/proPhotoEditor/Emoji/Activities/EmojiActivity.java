/*
 * Hosts an editing screen that stacks an original bitmap and an edited bitmap from a shared
 * repository in two image views, with five tab labels below. onCreate inflates and checks the
 * layout, builds the binding, and sends the user to the gallery when either bitmap is missing.
 * Otherwise it sets up ads and a storage child reference keyed by a random UUID, then wires the
 * click listeners and clicks the first label. selectTab and showFragment are static helpers that
 * take the activity explicitly, so they can be called from outside it. A handler task is posted in
 * onResume and removed in onPause, and a back press finishes only after the interstitial callback
 * fires.
 */
package com.mirator.proPhotoEditor.Emoji.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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
import com.mirator.proPhotoEditor.CombinedUtils.xiaopo.flying.sticker.StickerView;
import com.mirator.proPhotoEditor.R;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.UUID;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdHelper;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackPressCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.EmojiViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContent;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ProClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ColorTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.GradientTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ViewReadyRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.UpdateTaskRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.EmojiTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.StickerTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.TextTabClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdContainerClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.EmojiBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdLoaderManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdsManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;

public class EmojiActivity extends BaseActivity {
    public AdLoaderManager settings;
    /**
     * Copied from the static AppConstants.selectedIndex when the activity object is constructed;
     * as an int copy it does not follow later changes to the static value.
     */
    public int selectedIndex = AppConstants.selectedIndex;
    public AdHelper adHelper;
    public AppRepository dataManager;

    public UnifiedNativeAdView adView;
    public EmojiBinding binding;
    public EmojiViewModel viewModel;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is the main thread, so posted tasks run on the UI thread.
     */
    public Handler handler = new Handler();

    /**
     * Null until the first onResume; replaced by a new instance on every resume and removed from
     * the handler in onPause.
     */
    public Runnable updateTask;

    /**
     * Set in onCreate to the same object as binding.stickerViewFront.
     */
    public StickerView stickerView;

    /**
     * Index 0 to 4 maps to tvEmoji, tvNeon, tvColor, tvGradient and tvBlur, in that order, so 3 is
     * gradient and 4 is blur. Each case styles one label as selected and the other four as
     * unselected, leaving exactly one highlighted. For example, 3 gives tvGradient black text on
     * bk_edit_options and the rest white text. Any other value changes nothing.
     */
    public static void selectTab(EmojiActivity emojiActivity, int selectedTab) {
        switch (selectedTab) {
            case 0:
                emojiActivity.styleSelected(emojiActivity.binding.tvEmoji);
                emojiActivity.styleUnselected(emojiActivity.binding.tvNeon);
                emojiActivity.styleUnselected(emojiActivity.binding.tvColor);
                emojiActivity.styleUnselected(emojiActivity.binding.tvBlur);
                emojiActivity.styleUnselected(emojiActivity.binding.tvGradient);
                break;
            case 1:
                emojiActivity.styleSelected(emojiActivity.binding.tvNeon);
                emojiActivity.styleUnselected(emojiActivity.binding.tvEmoji);
                emojiActivity.styleUnselected(emojiActivity.binding.tvColor);
                emojiActivity.styleUnselected(emojiActivity.binding.tvBlur);
                emojiActivity.styleUnselected(emojiActivity.binding.tvGradient);
                break;
            case 2:
                emojiActivity.styleSelected(emojiActivity.binding.tvColor);
                emojiActivity.styleUnselected(emojiActivity.binding.tvNeon);
                emojiActivity.styleUnselected(emojiActivity.binding.tvEmoji);
                emojiActivity.styleUnselected(emojiActivity.binding.tvBlur);
                emojiActivity.styleUnselected(emojiActivity.binding.tvGradient);
                break;
            case 3:
                emojiActivity.styleSelected(emojiActivity.binding.tvGradient);
                emojiActivity.styleUnselected(emojiActivity.binding.tvNeon);
                emojiActivity.styleUnselected(emojiActivity.binding.tvColor);
                emojiActivity.styleUnselected(emojiActivity.binding.tvEmoji);
                emojiActivity.styleUnselected(emojiActivity.binding.tvBlur);
                break;
            case 4:
                emojiActivity.styleSelected(emojiActivity.binding.tvBlur);
                emojiActivity.styleUnselected(emojiActivity.binding.tvNeon);
                emojiActivity.styleUnselected(emojiActivity.binding.tvColor);
                emojiActivity.styleUnselected(emojiActivity.binding.tvEmoji);
                emojiActivity.styleUnselected(emojiActivity.binding.tvGradient);
                break;
        }
    }

    /**
     * replace removes any fragment already in fraggmentContainer and adds the new one. commit is
     * asynchronous, so the fragment is not attached when this returns. Committing after the
     * activity has saved its state throws IllegalStateException.
     */
    public static void showFragment(EmojiActivity emojiActivity, Fragment fragment) {
        FragmentManager fragmentManager = emojiActivity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fraggmentContainer, fragment);
        transaction.commit();
    }

    /**
     * Selected look is black text on bk_edit_options; styleUnselected is the
     * white-on-bk_edit_options_db counterpart, and selectTab relies on the two together.
     */
    public final void styleSelected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options));
    }

    /**
     * Always passes "em" under the "nextActivity" extra for the target to read. This activity is
     * not finished, so it stays on the back stack beneath the new one.
     */
    public void openActivity(Class cls) {
        Intent createIntent = new Intent(this, cls);
        createIntent.putExtra("nextActivity", "em");
        startActivity(createIntent);
    }

    public final void styleUnselected(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setBackground(getResources().getDrawable(R.drawable.bk_edit_options_db));
    }

    /**
     * super is not called, so the back press does nothing by itself. The loading dialog from
     * BaseActivity is shown first. finish is deferred to onAdClosed, which finishes whether or not
     * an ad was shown.
     */
    @Override
    public void onBackPressed() {
        loadingDialog.show();
        appContextual.instance.adManager.showInterstitial(new BackPressCallback() {
            @Override
            public void onAdClosed(boolean isShown) {
                EmojiActivity.this.finish();
            }
        });
    }

    /**
     * Returns rather than throws, so each call site writes throw missingView(...) and the compiler
     * sees that path end.
     */
    private static NullPointerException missingView(String id) {
        return new NullPointerException("Missing required view with ID: ".concat(id));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflate the layout and look up every required view; the first one missing aborts with its ID.
        LayoutInflater layoutInflater = getLayoutInflater();
        // With a null parent, the root's layout params are not resolved against a container. The
        // root is later cast to RelativeLayout, so the layout's root must be one or a
        // ClassCastException follows.
        View rootView = layoutInflater.inflate(R.layout.activity_emoji, null, false);
        ArcProgressLoader arcProgressFragment = (ArcProgressLoader) rootView.findViewById(R.id.ArcProgressFragment);
        if (arcProgressFragment == null) {
            throw missingView("ArcProgressFragment");
        }
        IndicatorSeekBar blurSeekbar = (IndicatorSeekBar) rootView.findViewById(R.id.blurSeekbar);
        if (blurSeekbar == null) {
            throw missingView("blurSeekbar");
        }
        ArcProgressLoader downloadProgress = (ArcProgressLoader) rootView.findViewById(R.id.downloadProgress);
        if (downloadProgress == null) {
            throw missingView("downloadProgress");
        }
        View editAdmobAdView = rootView.findViewById(R.id.edit_admob_adView);
        if (editAdmobAdView == null) {
            throw missingView("editAdmobAdView");
        }
        AdViewBinding adViewBinding = AdViewBinding.bind(editAdmobAdView);
        FrameLayout fraggmentContainer = (FrameLayout) rootView.findViewById(R.id.fraggmentContainer);
        if (fraggmentContainer == null) {
            throw missingView("fraggmentContainer");
        }
        RelativeLayout fullLayout = (RelativeLayout) rootView.findViewById(R.id.fullLayout);
        if (fullLayout == null) {
            throw missingView("fullLayout");
        }
        ImageView imageViewBack = (ImageView) rootView.findViewById(R.id.imageViewBack);
        if (imageViewBack == null) {
            throw missingView("imageViewBack");
        }
        ImageView imageViewFrontal = (ImageView) rootView.findViewById(R.id.imageViewFrontal);
        if (imageViewFrontal == null) {
            throw missingView("imageViewFrontal");
        }
        TextView ivDownload = (TextView) rootView.findViewById(R.id.ivDownload);
        if (ivDownload == null) {
            throw missingView("ivDownload");
        }
        ImageView ivSetFocus = (ImageView) rootView.findViewById(R.id.ivSetFocus);
        if (ivSetFocus == null) {
            throw missingView("ivSetFocus");
        }
        ImageView ivTransparentBackground = (ImageView) rootView.findViewById(R.id.ivTransparentBackground);
        if (ivTransparentBackground == null) {
            throw missingView("ivTransparentBackground");
        }
        NativeAdLayout nativeAdContainer = (NativeAdLayout) rootView.findViewById(R.id.native_ad_container);
        if (nativeAdContainer == null) {
            throw missingView("nativeAdContainer");
        }
        StickerView newView = (StickerView) rootView.findViewById(R.id.newView);
        if (newView == null) {
            throw missingView("newView");
        }
        RelativeLayout relAdView = (RelativeLayout) rootView.findViewById(R.id.relAdView);
        if (relAdView == null) {
            throw missingView("relAdView");
        }
        RelativeLayout relImageContainers = (RelativeLayout) rootView.findViewById(R.id.relImageContainers);
        if (relImageContainers == null) {
            throw missingView("relImageContainers");
        }
        LinearLayout relMenuOptions = (LinearLayout) rootView.findViewById(R.id.relMenuOptions);
        if (relMenuOptions == null) {
            throw missingView("relMenuOptions");
        }
        RelativeLayout relParentLayout = (RelativeLayout) rootView.findViewById(R.id.relParentLayout);
        if (relParentLayout == null) {
            throw missingView("relParentLayout");
        }
        RelativeLayout relPro = (RelativeLayout) rootView.findViewById(R.id.relPro);
        if (relPro == null) {
            throw missingView("relPro");
        }
        RelativeLayout relSuperView = (RelativeLayout) rootView.findViewById(R.id.relSuperView);
        if (relSuperView == null) {
            throw missingView("relSuperView");
        }
        RelativeLayout relSuperView2 = (RelativeLayout) rootView.findViewById(R.id.relSuperView2);
        if (relSuperView2 == null) {
            throw missingView("relSuperView2");
        }
        HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView);
        if (scrollView == null) {
            throw missingView("scrollView");
        }
        ScrollView scrollViewNative = (ScrollView) rootView.findViewById(R.id.scrollViewNative);
        if (scrollViewNative == null) {
            throw missingView("scrollViewNative");
        }
        StickerView stickerViewBody = (StickerView) rootView.findViewById(R.id.sticker_view_body);
        if (stickerViewBody == null) {
            throw missingView("stickerViewBody");
        }
        StickerView stickerViewFront = (StickerView) rootView.findViewById(R.id.sticker_view_front);
        if (stickerViewFront == null) {
            throw missingView("stickerViewFront");
        }
        TextView tvBlur = (TextView) rootView.findViewById(R.id.tvBlur);
        if (tvBlur == null) {
            throw missingView("tvBlur");
        }
        ImageView tvCancel = (ImageView) rootView.findViewById(R.id.tvCancel);
        if (tvCancel == null) {
            throw missingView("tvCancel");
        }
        TextView tvColor = (TextView) rootView.findViewById(R.id.tvColor);
        if (tvColor == null) {
            throw missingView("tvColor");
        }
        TextView tvEmoji = (TextView) rootView.findViewById(R.id.tvEmoji);
        if (tvEmoji == null) {
            throw missingView("tvEmoji");
        }
        TextView tvGradient = (TextView) rootView.findViewById(R.id.tvGradient);
        if (tvGradient == null) {
            throw missingView("tvGradient");
        }
        TextView tvNeon = (TextView) rootView.findViewById(R.id.tvNeon);
        if (tvNeon == null) {
            throw missingView("tvNeon");
        }
        // Arguments are positional and must follow the EmojiBinding constructor's parameter order
        // exactly. Swapping two views of the same type would compile but bind the wrong view.
        binding = new EmojiBinding((RelativeLayout) rootView,
                arcProgressFragment, blurSeekbar, downloadProgress, adViewBinding, fraggmentContainer,
                fullLayout, imageViewBack, imageViewFrontal, ivDownload, ivSetFocus,
                ivTransparentBackground, nativeAdContainer, newView, relAdView, relImageContainers,
                relMenuOptions, relParentLayout, relPro, relSuperView,
                relSuperView2, scrollView, scrollViewNative, stickerViewBody, stickerViewFront,
                tvBlur, tvCancel, tvColor, tvEmoji, tvGradient,
                tvNeon);
        // After this the activity's own findViewById can reach views in the inflated tree.
        setContentView(binding.rootView);

        stickerView = binding.stickerViewFront;
        // Looked up through the activity rather than rootView and not checked like the views
        // above, so adView is null if no view has that ID. A view of another type fails the cast.
        adView = (UnifiedNativeAdView) findViewById(R.id.banner_native_ad_view);

        // Pro users never see relPro. Its click listener is still attached below, but a GONE view
        // receives no taps.
        if (AppConstants.isPro) {
            binding.relPro.setVisibility(View.GONE);
        }
        dataManager = AppRepository.getInstance();
        // ViewModelProvider(this) scopes the view model to this activity, so the same instance
        // survives configuration changes. Its repository field is reassigned on every onCreate.
        viewModel = new ViewModelProvider(this).get(EmojiViewModel.class);
        settings = AdLoaderManager.getInstance();

        // Without both images there is nothing to edit, so go back to the gallery.
        viewModel.repository = AppRepository.getInstance();
        AdContent content = viewModel.repository.content;
        // The original is read as a field and the edited image through a getter. When either is
        // null, the activity finishes and opens the gallery. No return follows, so the listener
        // wiring and first-tab click below still run in that branch.
        if (content.bitmap == null || content.getEditedBitmap() == null) {
            Intent intent = new Intent(this, GalleryActivity.class);
            finish();
            startActivity(intent);
        } else {
            // Ads are set up before the storage references are assigned, and only when both
            // bitmaps exist.
            viewModel.setupAds(this, adView, binding);
            EmojiViewModel viewModel = this.viewModel;
            viewModel.reference = AdsManager.getInstance().getReference();
            // Each opening of the screen gets a fresh random UUID child under the shared
            // reference, so two runs never share a key.
            viewModel.imageReference = viewModel.reference.child(UUID.randomUUID().toString());
            binding.imageViewBack.setImageBitmap(viewModel.repository.content.bitmap);
            binding.imageViewFrontal.setImageBitmap(viewModel.repository.content.getEditedBitmap());
            // Posting to the view defers the runnable until after onCreate returns and the view is
            // attached, so it runs on the main thread with the images already set.
            binding.imageViewBack.post(new ViewReadyRunnable(this));
        }

        // Each label gets its own listener object holding this activity. The listeners are
        // attached in the order emoji, neon, color, blur, gradient, which differs from selectTab's
        // index order.
        binding.tvEmoji.setOnClickListener(new EmojiTabClickListener(this));

        binding.tvNeon.setOnClickListener(new StickerTabClickListener(this));

        binding.tvColor.setOnClickListener(new TextTabClickListener(this));

        binding.tvBlur.setOnClickListener(new ColorTabClickListener(this));

        binding.tvGradient.setOnClickListener(new GradientTabClickListener(this));

        binding.ivDownload.setOnClickListener(new BackClickListener(this));

        binding.relPro.setOnClickListener(new AdContainerClickListener(this));

        // performClick runs tvEmoji's listener synchronously, giving the same starting state as a
        // user tap. It must come after that listener is set, or it would do nothing.
        binding.tvEmoji.performClick();

        binding.ivSetFocus.setOnClickListener(new ProClickListener(this));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes only the front image when an existing instance receives a new intent. The
        // intent itself is not read and setIntent is not called, so getIntent still returns the
        // original. Reads from dataManager, which, like viewModel.repository, came from
        // AppRepository.getInstance().
        binding.imageViewFrontal.setImageBitmap(dataManager.content.getEditedBitmap());
    }

    @Override
    public void onPause() {
        // Drops any pending post of the current task so it does not run while paused. This must
        // happen before onResume replaces the reference, or the old instance could no longer be
        // removed.
        handler.removeCallbacks(updateTask);

        super.onPause();
    }

    @Override
    public void onResume() {
        // A new task is built on every resume and posted before super.onResume. It still runs only
        // later, when the main looper reaches it.
        updateTask = new UpdateTaskRunnable(this);

        handler.post(updateTask);
        super.onResume();

        final Window window = getWindow();

        // Hides the status bar and blackens the navigation bar on every resume, so the look is
        // reapplied after returning from another screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setNavigationBarColor(getResources().getColor(R.color.black));
    }
}
