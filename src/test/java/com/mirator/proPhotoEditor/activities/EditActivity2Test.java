package com.mirator.proPhotoEditor.activities;

import static com.mirator.proPhotoEditor.ScreenFollower.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mirator.proPhotoEditor.Dialogs.RatingDialog;
import com.mirator.proPhotoEditor.adapters.ImageAdapter2;
import com.mirator.proPhotoEditor.fragments.CategoryFragment;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.ui.share.ShareDialogueFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import vyro.networklibrary.models.Category;
import vyro.networklibrary.storages.AppDataStore;

/**
 * Issue 7 jobs (a), (c) and (d) of the editor, and a pack download that fails. Job (b) is in
 * EditActivity2LayerTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivity2Test {

    private Application app;
    private ActivityController<EditActivity2> controller;
    private EditActivity2 activity;
    private StandInServer server;

    @Before
    public void openEditor() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The cut-out: an opaque square in the middle of a transparent picture.
        Bitmap cutOut = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.TRANSPARENT);
        for (int x = 80; x < 120; x++) for (int y = 55; y < 95; y++) cutOut.setPixel(x, y, Color.RED);
        // One picture in the Recent folder.
        File stock = new File(AppDataStore.getInstance().getDataPath(app), "Stock");
        stock.mkdirs();
        writePicture(new File(stock, "recent.jpg"), Color.BLUE);
        controller = EditActivity2LayerTest.openEditor(app, cutOut);
        activity = controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    static void writePicture(File file, int color) throws Exception {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private CategoryFragment tab(String name) {
        for (CategoryFragment fragment : activity.getCategoryFragments()) {
            if (fragment.getCategory().getFolderName().equals(name)) return fragment;
        }
        throw new AssertionError(name);
    }

    private void tap(String tab, int position) throws InterruptedException {
        waitFor(() -> tab(tab).isRecyclerInitialized());
        activity.onItemClick(tab(tab).getCategory(), position, null);
    }

    private Uri baseImage() {
        return ImageRepository.getInstance().bitmapsModel.getBaseImageURI();
    }

    /** Job (a): the tabs, a pack that downloads from the config server and applies, a gallery pick. */
    @Test
    public void tabsPackDownloadAndGalleryPickSetTheBackground() throws Exception {
        assertEquals("Recent", activity.binding.homeTabLay.getTabAt(0).getText());
        assertEquals("Stock", activity.binding.homeTabLay.getTabAt(1).getText());
        assertEquals(activity.getCategoryFragments().size(), activity.binding.homeTabLay.getTabCount());

        server = StandInServer.start();
        tap("nature", 0);
        // The base image's Uri is set as its load starts; the save button comes on once it is shown.
        waitFor(() -> baseImage() != null && baseImage().getPath().endsWith("nature/earth.png") && activity.binding.saveImage.isEnabled());
        assertFalse(tab("nature").isDown());
        assertNotNull(activity.frontalLayer.overlayLayer.overlayImage);

        tap("Stock", 3);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.jpg");
        writePicture(picked, Color.GREEN);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> baseImage().getPath().endsWith("galleryHit.jpg"));
        Bitmap background = BitmapFactory.decodeFile(baseImage().getPath());
        assertEquals(0, Color.red(background.getPixel(10, 10)), 40);
        assertEquals(255, Color.green(background.getPixel(10, 10)), 40);
    }

    /** The pack download fails (no server): the tile stops waiting and no background is applied. */
    @Test
    public void aFailedPackDownloadLeavesTheEditorAsItWas() throws Exception {
        tap("nature", 1);
        waitFor(() -> activity.getImageDownloadHelper() != null && activity.getImageDownloadHelper().getDownFinished());
        assertFalse(tab("nature").isDown());
        assertFalse(tab("nature").getCategory().getImages().get(1).isFilterEnabled);
        assertNull(baseImage());
        assertFalse(activity.binding.saveImage.isEnabled());
    }

    /**
     * Job (c): the first save shows the rating dialog; choosing to rate goes on with the save when
     * the user comes back, which writes a JPEG and opens the share sheet. In PNG mode the cut-out
     * alone is saved, with its transparency.
     */
    @Test
    public void saveRatesFirstThenWritesAndSharesAndPngKeepsTransparency() throws Exception {
        tap("Recent", 0);
        waitFor(() -> activity.binding.saveImage.isEnabled());
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), jpeg);

        activity.binding.saveImage.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RatingDialog rating = (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating");
        rating.comboRatingBar.setRating(5);
        rating.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        controller.pause().resume();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share_dialogue") != null);
        ShareDialogueFragment share = (ShareDialogueFragment) activity.getSupportFragmentManager().findFragmentByTag("share_dialogue");
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), share.getShareImageFile());
        assertEquals((byte) 0xFF, jpeg.toByteArray()[0]);
        share.dismiss();
        // Gone before the PNG save, so that the wait below ends on the sheet that save opens.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("share_dialogue") == null);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), png);
        tap("Stock", 4);
        waitFor(() -> activity.getSaveAsPngSticker() && activity.binding.saveImage.isEnabled());
        activity.binding.saveImage.performClick();
        waitFor(() -> png.size() > 0 && activity.getSupportFragmentManager().findFragmentByTag("share_dialogue") != null);
        Bitmap saved = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(Color.RED, saved.getPixel(100, 75));
    }

    /** Job (c): a save whose write fails (storage full) says so and shares no empty picture. */
    @Test
    public void aFailedWriteIsReportedAndNotShared() throws Exception {
        app.getSharedPreferences("UserNever", Context.MODE_PRIVATE).edit().putBoolean("UserNever", true).commit();
        tap("Recent", 0);
        waitFor(() -> activity.binding.saveImage.isEnabled());
        shadowOf(app.getContentResolver()).setNextDatabaseIdForInserts(1);
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1),
                new OutputStream() {
                    @Override
                    public void write(int b) throws IOException {
                        throw new IOException("No space left on device");
                    }
                });

        activity.binding.saveImage.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null || activity.getSupportFragmentManager().findFragmentByTag("share_dialogue") != null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("share_dialogue"));
        assertEquals("Cannot Save Image, Please try again.", ShadowToast.getTextOfLatestToast());
    }

    /** Job (c): the rating dialog comes on the first save and on every third one after it. */
    @Test
    public void ratingDialogComesOnEveryThirdSave() throws Exception {
        boolean[] shown = new boolean[4];
        for (int i = 0; i < 4; i++) {
            activity.binding.saveImage.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RatingDialog rating = (RatingDialog) activity.getSupportFragmentManager().findFragmentByTag("rating");
            shown[i] = rating != null;
            if (rating != null) rating.dismiss();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(shown[0] && !shown[1] && !shown[2] && shown[3]);
    }

    /** Job (d): focus opens the eraser, the crown the paywall; back collapses a sheet, then closes. */
    @Test
    public void focusCrownAndBack() throws Exception {
        activity.binding.tvFocus.performClick();
        assertEquals(EraserActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.binding.crownBtn.performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap("Stock", 1);
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.binding.celebritySheet);
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        activity.binding.backBtn.performClick();
        waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_COLLAPSED);
        assertFalse(activity.isFinishing());
        activity.binding.backBtn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void freeUserBannerIsRequested() {
        View banner = Robolectric.buildActivity(EditActivity2.class).create().get().binding.unifiedAdView;
        // Shown here, the hidden slot is hidden again only by the stand-in's "no fill" answer to a load.
        banner.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** A Recent tile tapped after its list changed, before the next layout pass, is ignored. */
    @Test
    public void aTileTappedBeforeItsChangedListIsLaidOutIsIgnored() throws Exception {
        waitFor(() -> tab("Recent").isRecyclerInitialized() && tab("Recent").getRecycler().findViewHolderForAdapterPosition(0) != null);
        View tile = ((ImageAdapter2.ImageHolder) tab("Recent").getRecycler().findViewHolderForAdapterPosition(0)).consLay;

        tab("Recent").updateList();
        tile.performClick();

        assertNull(activity.getSelectedCategory());
    }
}
