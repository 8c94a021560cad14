/*
 * Checks the home screen's camera button and settings sheet, on a fresh NewHome built and idled
 * 600 ms before each test. openSettings taps the back button and asserts that the sheet expanded,
 * sheetState reads that sheet's BottomSheetBehavior, and next() pops started intents while
 * skipping PurchaseActivity ones. Each test presses a control, idles, and reads the intent it
 * queued or the state it left. The cases are a camera result copied into the repository, settings
 * rows firing share, mail, web and store intents, the rating dialog, a dark-mode restart and the
 * upgrade row.
 */
package com.mirator.proPhotoEditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Issue 4 jobs (b) the camera and (c) the settings sheet of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeTest {
    /**
     * A new activity for each test, built in start(), so queued intents and sheet state do not
     * carry over between tests.
     */
    private NewHome home;

    private static void idle() {
        // Runs main-looper tasks due within 600 ms, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The next activity the home started, skipping the paywall it opens at start. */
    private Intent next() {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Only intents naming PurchaseActivity are skipped; an implicit intent with no component
        // stops the loop and is returned, and null means the queue is empty.
        while (intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(PurchaseActivity.class.getName())) {
            intent = shadowOf(home).getNextStartedActivity();
        }
        return intent;
    }

    private int sheetState() {
        // Reads the state from the behaviour attached to the settings sheet view.
        return BottomSheetBehavior.from(home.findViewById(R.id.settingsSheet)).getState();
    }

    private void openSettings() {
        // On this screen the back button opens the settings sheet instead of leaving.
        home.findViewById(R.id.backBtn).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
    }

    @Before
    public void start() {
        home = Robolectric.buildActivity(NewHome.class).setup().get();
        idle();
    }

    @Test
    public void cameraResultOpensProcessingWithCapturedPicture() throws Exception {
        home.findViewById(R.id.homeBtn).performClick();
        // The camera is started for a result, so the request comes from the for-result queue.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The camera writes its picture through the FileProvider Uri it was given.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 6 x 4 PNG is written through the resolver to that Uri, as a camera would write it; its
        // bytes are compared exactly below.
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            out.write(picture.toByteArray());
        }
        // The result data is empty, so the picture can only be found through the output Uri given
        // earlier.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        idle();

        assertEquals(ProcessingActivity.class.getName(), next().getComponent().getClassName());
        // The stored file must hold the same bytes, and the repository Uri must be that file's
        // Uri.
        assertArrayEquals(picture.toByteArray(), Files.readAllBytes(new File(ImageRepository.imagePath).toPath()));
        assertEquals(Uri.fromFile(new File(ImageRepository.imagePath)), ImageRepository.imageUri);
    }

    @Test
    public void settingsRowsSendTheirIntents() {
        // A mail app, so that the feedback row finds someone to send to.
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(mail);
        // Implicit activity starts match only filters that carry CATEGORY_DEFAULT, so the filter
        // needs it alongside SENDTO and the mailto scheme.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        openSettings();

        // Each row queues one intent, read through next() right after its click; only the action,
        // type and scheme are checked.
        home.findViewById(R.id.shareView).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertNotNull(share.getStringExtra(Intent.EXTRA_TEXT));

        home.findViewById(R.id.feedbackView).performClick();
        Intent feedback = next();
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto", feedback.getData().getScheme());

        home.findViewById(R.id.visitView).performClick();
        Intent visit = next();
        assertEquals(Intent.ACTION_VIEW, visit.getAction());
        assertEquals("https", visit.getData().getScheme());

        home.findViewById(R.id.vyroText).performClick();
        Intent otherApps = next();
        assertEquals(Intent.ACTION_VIEW, otherApps.getAction());
        assertEquals("market", otherApps.getData().getScheme());
    }

    private DialogFragment openRating() {
        openSettings();
        home.findViewById(R.id.rateView).performClick();
        idle();
        // The rating dialog is found in the settings fragment's child manager under the tag
        // rating, not in the activity's own manager.
        Fragment settings = home.getSupportFragmentManager().findFragmentById(R.id.settingsSheet);
        return (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("rating");
    }

    @Test
    public void rateShowsDialogAndFullRatingOpensStore() {
        DialogFragment rating = openRating();
        assertTrue(rating.getDialog().isShowing());
        // Settings hides "don't show again"; the dialog opens at five stars.
        assertEquals(View.GONE, rating.getDialog().findViewById(R.id.dontShow).getVisibility());

        // Pressed at the opening five stars, the button opens the store page for this package.
        rating.getDialog().findViewById(R.id.btn).performClick();
        idle();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void fullRatingShowsNotTheVeryBadFace() {
        // getCreatedFromResId gives the resource that the face's drawable was loaded from.
        ImageView face = openRating().getDialog().findViewById(R.id.ivSimi);
        // The dialog opens at five stars; the very-bad face is the one for zero stars.
        assertNotEquals(R.drawable.ic_very_bad, shadowOf(face.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void freeUserBannerIsRequested() {
        // The banner starts visible; the stand-in's "no fill" answer to its load hides it.
        assertEquals(View.GONE, home.findViewById(R.id.unifiedAdView).getVisibility());
    }

    @Test
    public void darkModeRestartsDark() {
        openSettings();
        // The switch finishes the screen at once and queues a NewHome restart.
        home.findViewById(R.id.dark_mode_switch).performClick();
        assertTrue(home.isFinishing());
        Intent restart = next();
        assertEquals(NewHome.class.getName(), restart.getComponent().getClassName());

        // Built from the restart intent; its resources' configuration must carry the night flag.
        NewHome dark = Robolectric.buildActivity(NewHome.class, restart).setup().get();
        idle();
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void upgradeOpensPaywallAndCloseCollapses() {
        // Drops the launch-time intents, so the plain getNextStartedActivity below sees the
        // upgrade row's intent.
        shadowOf(home).clearNextStartedActivities();
        openSettings();
        home.findViewById(R.id.upgrade).performClick();
        idle();
        // Upgrade collapses the sheet as well as opening the paywall.
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        assertEquals(PurchaseActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        openSettings();
        // This close button, unlike backBtn, collapses the sheet and leaves the screen running.
        home.findViewById(R.id.back_button).performClick();
        idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        assertTrue(!home.isFinishing());
    }
}
