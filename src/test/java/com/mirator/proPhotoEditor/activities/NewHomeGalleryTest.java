/*
 * Checks the home screen's gallery tab against pictures registered with FakeMediaStore, with read
 * permission granted and the fake installed before the screen is built. picture() writes a tiny
 * PNG into an album folder and registers it with its album, type and date. openAlbumSheet
 * reselects the gallery tab and waits until the album dialog has laid out its second row. One test
 * follows a pick from the album list to the grid and on to the processing screen; the other
 * reopens the list inside the pick's delayed close.
 */
package com.mirator.proPhotoEditor.activities;

import static com.mirator.proPhotoEditor.ScreenFollower.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.prinolix.gallery.FakeMediaStore;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 4 job (a): the home screen's gallery tab over the device's pictures. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeGalleryTest {

    /**
     * Returns the absolute path so a test can compare it with ImageRepository.imagePath once the
     * picture is opened.
     */
    private static String picture(Application app, String album, String name, long dateModified) throws Exception {
        // getExternalFilesDir creates the album-named folder if it is not there yet.
        File file = new File(app.getExternalFilesDir(album), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The record carries the same path and type as the file, with the given number as its
        // modified date.
        FakeMediaStore.insert(app, file.getAbsolutePath(), album, "image/png", dateModified);
        return file.getAbsolutePath();
    }

    private static void idle() {
        // 600 ms passes the 500 ms delay after which a picked album's sheet closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Reselects the gallery tab and returns the album sheet once its second row is laid out. */
    private static Dialog openAlbumSheet(TabLayout tabs) throws InterruptedException {
        // Tab 0 is already selected, so this is a reselect, which is what opens the sheet.
        tabs.getTabAt(0).select();
        // The dialog's list shares its id with the home grid, so it is looked up through the
        // dialog, and row 1 must have a view holder before a test clicks it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvMedia)).findViewHolderForAdapterPosition(1) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void galleryTabShowsAlbumsAndOpensProcessingWithTappedPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Permission and the fake store are set before the activity is built; the three pictures
        // cover two albums, dated 100, 200 and 300.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        picture(app, "Camera", "one.png", 100);
        picture(app, "Camera", "two.png", 200);
        String screenshot = picture(app, "Screenshots", "three.png", 300);

        NewHome home = Robolectric.buildActivity(NewHome.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLay);
        RecyclerView grid = home.findViewById(R.id.rvMedia);
        // The gallery's lists are ListAdapters: a list after the first is diffed on a worker thread.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Before any album is picked the tab shows the camera roll string; after a pick it shows
        // the album's name.
        assertEquals(home.getString(R.string.camera_roll), tabs.getTabAt(0).getText().toString());

        // Reselecting the gallery tab opens the album sheet: Recents, Screenshots, Camera.
        Dialog sheet = openAlbumSheet(tabs);
        assertTrue(sheet.isShowing());
        RecyclerView albums = sheet.findViewById(R.id.rvMedia);
        View screenshots = albums.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Screenshots", ((TextView) screenshots.findViewById(R.id.name)).getText().toString());
        screenshots.performClick();
        // The sheet closes 500 ms after the pick.
        waitFor(() -> grid.getAdapter().getItemCount() == 1 && !sheet.isShowing());
        // Runs past the close delay, so the checks below see the settled state.
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("Screenshots", tabs.getTabAt(0).getText().toString());
        assertTrue(!sheet.isShowing());

        // Tapping the picture opens the processing screen with it.
        ((ViewGroup) grid.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // The click above went to the tile's first child view, not the tile itself.
        idle();
        // Drains every started intent, since the processing screen need not be first in the queue.
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(home).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(ProcessingActivity.class.getName()));
        // The repository path must be the one the Screenshots picture was written to.
        assertEquals(screenshot, ImageRepository.imagePath);
    }

    /** The album list reopened at once after a pick stays open: the pick's delayed close is called off. */
    @Test
    public void albumListReopenedRightAfterAPickStaysOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        // Two albums, so the sheet has a row 1 to pick.
        picture(app, "Camera", "one.png", 100);
        picture(app, "Screenshots", "two.png", 200);

        NewHome home = Robolectric.buildActivity(NewHome.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLay);
        Dialog sheet = openAlbumSheet(tabs);
        ((RecyclerView) sheet.findViewById(R.id.rvMedia)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The pick's close request arrives, then the user reselects the tab within the 500 ms.
        shadowOf(Looper.getMainLooper()).idle();
        // The idle before this ran only tasks already due, so the 500 ms close is still pending
        // when the tab is reselected.
        tabs.getTabAt(0).select();
        // 600 ms is past the pending close time; the sheet still showing means that close did not
        // run.
        idle();
        assertTrue(sheet.isShowing());
    }
}
