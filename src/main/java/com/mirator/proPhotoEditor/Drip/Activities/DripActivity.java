/*
 * Runs the drip editing screen over the image held in the shared AppRepository session. onCreate
 * builds the view binding by hand and checks that the session image exists; if it does not, it
 * sends the user back to the gallery. It then prepares the DripViewModel, attaches click listeners
 * that receive this activity, and shows an EditFragment in the fragment container. The fragment
 * container and the tab highlighting are switched through showFragment and updateTabColors.
 * captureBitmap draws the composed view hierarchy into a bitmap the size of the session image.
 * onResume and onPause post and cancel a per-resume runnable on the main-thread handler.
 */
package com.mirator.proPhotoEditor.Drip.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.agrawalsuneet.loaderspack.loaders.ArcProgressLoader;
import com.crashlytics.android.Crashlytics;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mirator.proPhotoEditor.BASE.Activities.GalleryActivity;
import com.mirator.proPhotoEditor.CombinedClasses.appContextual;
import com.mirator.proPhotoEditor.CombinedUtils.xiaopo.flying.sticker.StickerView;
import com.mirator.proPhotoEditor.R;

import java.util.UUID;

import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackPressCallback;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.EditFragment;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.FirstClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.SecondClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ThirdClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.FourthClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.FifthClickListener;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppRepository;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdViewBinding;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ToolsFragment;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdLoaderManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BackgroundDrawable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AdsManager;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.BaseActivity;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.AppConstants;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.DripViewModel;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ResumeRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.LayoutPostRunnable;
import obfuscatedfileseverycodeisensdascknsajkfhweuihdujasncjsabfyuaghduiasjncasjgfwqudaskj.ActivityDripBinding;

/**
 * Its fields are public so the listener, runnable and fragment classes built with this activity
 * can reach the binding, view model, session state and fragments directly.
 */
public class DripActivity extends BaseActivity {
    public BackgroundDrawable backgroundDrawable;
    public BitmapDrawable bitmapDrawable;
    public ActivityDripBinding binding;
    public DripViewModel viewModel;
    /**
     * Holds the ResumeRunnable posted by the latest onResume, so that onPause can remove that
     * exact instance from the handler's queue.
     */
    public Runnable pendingRunnable;
    public int selectedIndex = -1;
    /**
     * A Handler built with no arguments binds to the looper of the thread that constructs the
     * activity, so posted runnables run on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Set in onCreate to the AppRepository singleton; captureBitmap reads the image's bitmap,
     * width and height from it, so the field must be set before any capture.
     */
    public AppRepository sessionState;
    public EditFragment editFragment;
    public ToolsFragment toolsFragment;
    public UnifiedNativeAdView adView;
    public AdLoaderManager settings;
    public int default_style = AppConstants.DEFAULT_STYLE;

    /**
     * Returns the argument unchanged and fails fast on null; `throw null` in Java raises a
     * NullPointerException.
     */
    public static DripActivity checkActivity(DripActivity activity) {
        if (activity == null) {
            throw null;
        }
        return activity;
    }

    /**
     * Highlights one of the two bottom tabs and resets the other. A value of 0 tints the drip icon
     * and label blue_end and the background ones white; any other value, such as 1 or -1, swaps
     * the colours. Icons are tinted with a MULTIPLY colour filter, and labels get a plain text
     * colour.
     */
    public static void updateTabColors(DripActivity activity, int val) {
        if(val==0) {
            activity.binding.ivDrip.setColorFilter(ContextCompat.getColor(activity,R.color.blue_end), PorterDuff.Mode.MULTIPLY);
            activity.binding.tvDrip.setTextColor(activity.getResources().getColor(R.color.blue_end));
            activity.binding.ivBackground.setColorFilter(ContextCompat.getColor(activity,R.color.white), PorterDuff.Mode.MULTIPLY);
            activity.binding.tvBackground.setTextColor(activity.getResources().getColor(R.color.white));
        }
        else {
            activity.binding.ivDrip.setColorFilter(ContextCompat.getColor(activity,R.color.white), PorterDuff.Mode.MULTIPLY);
            activity.binding.tvDrip.setTextColor(activity.getResources().getColor(R.color.white));
            activity.binding.ivBackground.setColorFilter(ContextCompat.getColor(activity,R.color.blue_end), PorterDuff.Mode.MULTIPLY);
            activity.binding.tvBackground.setTextColor(activity.getResources().getColor(R.color.blue_end));
        }
    }
    /**
     * Swaps the given fragment into fragmentContainer. Nothing is added to the back stack, so a
     * back press does not restore the previous fragment. commit() applies the change
     * asynchronously, after the current UI work.
     */
    public final void showFragment(Fragment f) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tr = fm.beginTransaction();
        tr.replace(R.id.fragmentContainer, f);
        tr.commit();
    }

    /**
     * Renders relSuperView into a new ARGB_8888 bitmap. When no sticker is selected it returns the
     * session image's own bitmap instead of the capture. Otherwise it copies the capture into a
     * mutable bitmap and scales it to the session image size. For example, a 1080x1350 view with a
     * 2160x2700 image is scaled up by a factor of two. It returns null when the view is unmeasured
     * or when drawing fails.
     */
    public Bitmap captureBitmap(){
        try {
            // The front sticker view's capturing flag is set for the duration of the draw and
            // cleared on every exit path below. runOnUiThread runs the block at once on the UI
            // thread but only queues it from another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    binding.stickerViewFront.capturing=true;
                    binding.stickerViewFront.invalidate();
                }
            });
            // An unmeasured view (width or height 0) cannot back a bitmap, because createBitmap
            // rejects zero sizes. In that case the method skips the capture and falls through to
            // return null.
            if (binding.relSuperView.getMeasuredHeight() > 0 && binding.relSuperView.getMeasuredWidth() > 0) {
                Bitmap bitmap =
                        Bitmap.createBitmap(binding.relSuperView.getMeasuredWidth(), binding.relSuperView.getMeasuredHeight(),
                                Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                // Re-lays the view out at its current bounds so that draw() uses up-to-date child
                // positions.
                binding.relSuperView.layout(
                        binding.relSuperView.getLeft(), binding.relSuperView.getTop(), binding.relSuperView.getRight(), binding.relSuperView.getBottom());
                binding.relSuperView.draw(c);

                // Clears the capture flag as soon as drawing is done, before the result is chosen,
                // so the on-screen view goes back to normal.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run(){
                        binding.stickerViewFront.capturing=false;
                        binding.stickerViewFront.invalidate();
                    }
                });

                // With no current sticker, the freshly drawn bitmap is discarded and the
                // repository's original bitmap is returned at its native size.
                if (binding.stickerViewFront.getCurrentSticker() == null)
                    return sessionState.image.getBitmap();
                // copy(..., true) yields a mutable bitmap with the same config. createScaledBitmap
                // then uses filtering (true) to resize it to exactly the image's width and height.
                Bitmap bitmap2 = bitmap.copy(bitmap.getConfig(), true);
                return Bitmap.createScaledBitmap(bitmap2, sessionState.image.width, sessionState.image.height, true);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // An out-of-memory error while allocating or drawing is reported to Crashlytics. The
            // capture flag is then reset and null is returned, so callers must handle a missing
            // bitmap.
            Crashlytics.logException(e);

            runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    binding.stickerViewFront.capturing=false;
                    binding.stickerViewFront.invalidate();
                }
            });

            return null;
        }
        catch (Exception e) {
            // Any other exception is logged under a fixed message, not the caught exception
            // itself. The flag is reset the same way, and null is returned.
            Crashlytics.logException(new Exception("Recycled Bitmap in Capture Bitmap"));
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run(){
                    binding.stickerViewFront.capturing=false;
                    binding.stickerViewFront.invalidate();
                }
            });

            return null;
        }
        // Reached only when the view has no measured size.
        return null;
    }

    /**
     * Inflates activity_drip and looks up each required view in a fixed order, nesting one check
     * per view. Only when every lookup succeeds does it build ActivityDripBinding, set the content
     * and wire up the screen. Otherwise it falls out of the nesting to the exception at the end.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_drip, null, false);
        // missingId is updated just before each lookup, so it always names the view being
        // searched. If ivClose is absent, for example, the final exception reads "Missing required
        // view with ID: ivClose".
        String missingId = "bottomBar";
        LinearLayout linearLayout = inflate.findViewById(R.id.bottomBar);
        if (linearLayout != null) {
            missingId = "downloadProgress";
            ArcProgressLoader arcProgressLoader = inflate.findViewById(R.id.downloadProgress);
            if (arcProgressLoader != null) {
                missingId = "editAdmobAdView";
                View admob = inflate.findViewById(R.id.edit_admob_adView);
                if (admob != null) {
                    AdViewBinding adViewBinding = AdViewBinding.bind(admob);
                    missingId = "fragmentContainer";
                    FrameLayout frameLayout = inflate.findViewById(R.id.fragmentContainer);
                    if (frameLayout != null) {
                        missingId = "imageViewBack";
                        ImageView imageView = inflate.findViewById(R.id.imageViewBack);
                        if (imageView != null) {
                            missingId = "imageViewFrontal";
                            ImageView imageView2 = inflate.findViewById(R.id.imageViewFrontal);
                            if (imageView2 != null) {
                                missingId = "ivBackground";
                                ImageView imageView3 = inflate.findViewById(R.id.ivBackground);
                                if (imageView3 != null) {
                                    missingId = "ivClose";
                                    ImageView imageView4 = inflate.findViewById(R.id.ivClose);
                                    if (imageView4 != null) {
                                        missingId = "ivDrip";
                                        ImageView imageView5 = inflate.findViewById(R.id.ivDrip);
                                        if (imageView5 != null) {
                                            missingId = "ivSave";
                                            ImageView imageView6 = inflate.findViewById(R.id.ivSave);
                                            if (imageView6 != null) {
                                                missingId = "ivSetFocus";
                                                ImageView imageView7 = inflate.findViewById(R.id.ivSetFocus);
                                                if (imageView7 != null) {
                                                    missingId = "nativeAdContainer";
                                                    NativeAdLayout nativeAdLayout = inflate.findViewById(R.id.native_ad_container);
                                                    if (nativeAdLayout != null) {
                                                        missingId = "newView";
                                                        StickerView stickerView = inflate.findViewById(R.id.newView);
                                                        if (stickerView != null) {
                                                            missingId = "relAdView";
                                                            RelativeLayout relativeLayout = inflate.findViewById(R.id.relAdView);
                                                            if (relativeLayout != null) {
                                                                missingId = "relBackground";
                                                                RelativeLayout relativeLayout2 = inflate.findViewById(R.id.relBackground);
                                                                if (relativeLayout2 != null) {
                                                                    missingId = "relDrip";
                                                                    RelativeLayout relativeLayout3 = inflate.findViewById(R.id.relDrip);
                                                                    if (relativeLayout3 != null) {
                                                                        missingId = "relSuperView";
                                                                        RelativeLayout relativeLayout4 = inflate.findViewById(R.id.relSuperView);
                                                                        if (relativeLayout4 != null) {
                                                                            missingId = "relSuperView2";
                                                                            RelativeLayout relativeLayout5 = inflate.findViewById(R.id.relSuperView2);
                                                                            if (relativeLayout5 != null) {
                                                                                missingId = "scrollViewNative";
                                                                                ScrollView scrollView = inflate.findViewById(R.id.scrollViewNative);
                                                                                if (scrollView != null) {
                                                                                    missingId = "stickerViewBody";
                                                                                    StickerView stickerView2 = inflate.findViewById(R.id.sticker_view_body);
                                                                                    if (stickerView2 != null) {
                                                                                        missingId = "stickerViewFront";
                                                                                        StickerView stickerView3 = inflate.findViewById(R.id.sticker_view_front);
                                                                                        if (stickerView3 != null) {
                                                                                            missingId = "topBar";
                                                                                            RelativeLayout relativeLayout6 = inflate.findViewById(R.id.topBar);
                                                                                            if (relativeLayout6 != null) {
                                                                                                missingId = "tvBackground";
                                                                                                TextView textView = inflate.findViewById(R.id.tvBackground);
                                                                                                if (textView != null) {
                                                                                                    missingId = "tvDrip";
                                                                                                    TextView textView2 = inflate.findViewById(R.id.tvDrip);
                                                                                                    if (textView2 != null) {
                                                                                                        // The inflated root is cast to RelativeLayout, so
                                                                                                        // the layout's root element must be one. The
                                                                                                        // constructor arguments follow the same order as the
                                                                                                        // lookups above.
                                                                                                        this.binding = new ActivityDripBinding((RelativeLayout) inflate, linearLayout,
                                                                                                                arcProgressLoader,
                                                                                                                adViewBinding,
                                                                                                                frameLayout, imageView, imageView2, imageView3, imageView4,
                                                                                                                imageView5, imageView6, imageView7, nativeAdLayout,
                                                                                                                stickerView, relativeLayout, relativeLayout2, relativeLayout3,
                                                                                                                relativeLayout4, relativeLayout5,
                                                                                                                scrollView, stickerView2, stickerView3, relativeLayout6,
                                                                                                                textView, textView2);
                                                                                                        setContentView(this.binding.root);
                                                                                                        // Looked up in the whole content view after
                                                                                                        // setContentView, not in the binding, so the ID may
                                                                                                        // sit anywhere in the inflated hierarchy.
                                                                                                        adView = findViewById(R.id.banner_native_ad_view);
                                                                                                        sessionState = AppRepository.getInstance();

                                                                                                        // Editing needs both a source and a decoded bitmap
                                                                                                        // in the session image. If either is missing, the
                                                                                                        // activity closes and opens GalleryActivity.
                                                                                                        // finish() only schedules the close, so the setup
                                                                                                        // below still runs in both cases.
                                                                                                        if (sessionState.image.source != null && sessionState.image.getBitmap() != null) {
                                                                                                            // Posting to the image view defers
                                                                                                            // LayoutPostRunnable until the view has been
                                                                                                            // attached and laid out, when its size is known.
                                                                                                            binding.imageViewFrontal.post(new LayoutPostRunnable(this));
                                                                                                            // The back image view gets a generated bitmap with
                                                                                                            // the same dimensions as the session image, built by
                                                                                                            // AppConstants.createFilledBitmap with the argument
                                                                                                            // -1.
                                                                                                            Bitmap render = AppConstants.createFilledBitmap(sessionState.image.width, sessionState.image.height, -1);
                                                                                                            binding.imageViewBack.setImageBitmap(render);
                                                                                                        } else {
                                                                                                            Intent intent = new Intent(DripActivity.this, GalleryActivity.class);
                                                                                                            DripActivity.this.finish();
                                                                                                            DripActivity.this.startActivity(intent);
                                                                                                        }

                                                                                                        // ViewModelProvider scopes the view model to this
                                                                                                        // activity, so the same instance is returned after a
                                                                                                        // configuration change. Its repository and
                                                                                                        // references are reassigned on every onCreate.
                                                                                                        this.viewModel = new ViewModelProvider(this).get(DripViewModel.class);
                                                                                                        this.viewModel.repository = AppRepository.getInstance();
                                                                                                        // The front image shows the view model's render with
                                                                                                        // argument -1; onNewIntent repeats this same call.
                                                                                                        this.binding.imageViewFrontal.setImageBitmap(this.viewModel.renderBitmap(this, -1));
                                                                                                        this.viewModel.rootReference = AdsManager.getInstance().getRootReference();
                                                                                                        // Each activity creation adds a child under
                                                                                                        // AdsManager's root reference, keyed by a fresh
                                                                                                        // random UUID. As a result, every creation gets a
                                                                                                        // distinct session key.
                                                                                                        this.viewModel.sessionReference = this.viewModel.rootReference.child(UUID.randomUUID().toString());

                                                                                                        // Cached AdLoaderManager singleton, available to the
                                                                                                        // other classes through the public field.
                                                                                                        settings = AdLoaderManager.getInstance();

                                                                                                        // Each of the five listeners is built with this
                                                                                                        // activity, so the listener classes act on the
                                                                                                        // activity's public fields.
                                                                                                        this.binding.ivClose.setOnClickListener(new FirstClickListener(this));
                                                                                                        binding.ivSave.setOnClickListener(new SecondClickListener(this));
                                                                                                        binding.relBackground.setOnClickListener(new ThirdClickListener(this));
                                                                                                        binding.relDrip.setOnClickListener(new FourthClickListener(this));
                                                                                                        binding.ivSetFocus.setOnClickListener(new FifthClickListener(this));

                                                                                                        // The edit fragment is kept in a field as well as
                                                                                                        // shown, so other code can refer to the same
                                                                                                        // instance later.
                                                                                                        this.editFragment = new EditFragment();

                                                                                                        // The edit screen is the first panel shown; the
                                                                                                        // return then skips the missing-view exception
                                                                                                        // below.
                                                                                                        showFragment(editFragment);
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
        // Reached only when a lookup returned null; the message carries the ID recorded last.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onBackPressed() {
        // A registered back callback takes the press. Without one, the ad helper is asked to show
        // an ad and its callback finishes the activity.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed();
            return;
        }
        appContextual.instance.adHelper.showAd(new BackPressCallback() {
            @Override
            public void onBack(boolean exit) {
                // The activity is finished whatever value the ad helper passes as exit.
                DripActivity.this.finish();
            }
        });
    }

    /**
     * When an existing instance is brought back with a new intent, onCreate does not run again.
     * The front image is re-rendered from the view model so it matches the current session state.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.binding.imageViewFrontal.setImageBitmap(viewModel.renderBitmap(this, -1));
    }

    @Override
    public void onPause() {
        // Cancels the runnable posted by onResume if it has not run yet, so it never runs while
        // the activity is paused. onResume always precedes onPause, so the field holds that
        // runnable here.
        handler.removeCallbacks(pendingRunnable);
        super.onPause();
    }

    @Override
    public void onResume() {
        // A new ResumeRunnable is created on every resume and posted to the main-thread handler.
        // It therefore runs after the current lifecycle callbacks have finished.
        pendingRunnable = new ResumeRunnable(this);
        handler.post(pendingRunnable);
        super.onResume();

        // The full-screen flag and the black navigation bar colour are applied again on every
        // resume.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
    }

}
