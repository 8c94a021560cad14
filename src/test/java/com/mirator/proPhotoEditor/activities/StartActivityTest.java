/*
 * Launches StartActivity through ScreenFollower against a local StandInServer shared by the whole
 * class, then follows where the splash hands control. Three cases are covered: a normal start with
 * storage granted (version label, categories saved through Prefser, move to NewHome); three
 * refusals of the storage permission, delivered through the system's result path; and an
 * ACTION_SEND image that is copied to ImageRepository's path before ProcessingActivity opens. The
 * server is started once in @BeforeClass on a free port and stopped in @AfterClass. find walks the
 * view tree to reach the snackbar's message and action by their strings.
 */
package com.mirator.proPhotoEditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.pwittchen.prefser.library.Prefser;
import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.ScreenFollower;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.ui.processing.ProcessingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;
import vyro.networklibrary.models.CategoryList;

/** Issue 3: the splash screen's permissions, config refresh and hand-off. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Both storage permissions in the order the splash requests them; the retry assertion compares
     * arrays, so order matters.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; a free port avoids clashing with a fixed port already
        // in use.
        server = ScreenFollower.startStandInOnFreePort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * setClass redirects the intent to StartActivity but keeps its action, type and extras, so a
     * share intent arrives as sent; the follower's current then holds the splash.
     */
    private static ScreenFollower splash(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreenFollower follower = new ScreenFollower(null);
        follower.start(intent.setClass(app, StartActivity.class));
        return follower;
    }

    @Test
    public void startShowsVersionRefreshesConfigAndOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Storage is granted up front, so the splash does not stop at a permission request and
        // goes on to the config refresh.
        shadowOf(app).grantPermissions(STORAGE);
        ScreenFollower follower = splash(new Intent(Intent.ACTION_MAIN));
        StartActivity splash = (StartActivity) follower.current;

        // Returns the next screen the splash starts; the stored-category check below relies on the
        // refresh being done by then.
        Intent next = ScreenFollower.next();

        // The label joins the version string and the version name with one space.
        assertEquals(app.getString(R.string.version) + " 1.0", splash.binding.textView5.getText().toString());
        // The stand-in server's three packs replaced the single bundled category.
        CategoryList stored = new Prefser(app).get("key_app_data", CategoryList.class, null);
        assertEquals(3, stored.getCategories().size());
        assertEquals(NewHome.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Goes on to start Home from the intent the splash produced.
        follower.start(next);
    }

    @Test
    public void thirdRefusalShowsRetrySnackbarThatAsksAgain() throws Exception {
        // No permission is granted here, so the splash asks for storage when it starts.
        StartActivity splash = (StartActivity) splash(new Intent(Intent.ACTION_MAIN)).current;
        new ScreenFollower(null).run(1000);
        // One denial for each of the two permissions, matching STORAGE element by element.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        Intent refusal = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", denied);
        // Answered as the system does, which also ends the pending request; a direct onRequestPermissionsResult
        // leaves it pending, and Activity answers each further request at once with an empty result.
        for (int i = 0; i < 3; i++) {
            // Each pass answers the latest recorded request; the splash must ask again after each
            // of the first two refusals, or getNextStartedActivityForResult returns null and this
            // line throws.
            shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_OK, refusal);
        }
        // Gives the snackbar time to appear after the third refusal.
        new ScreenFollower(null).run(500);

        // The snackbar's views are created at run time under the coordinator, so they are found by
        // text rather than by id.
        View retry = find(splash.binding.startCoordinator, splash.getString(R.string.retry));
        assertNotNull(find(splash.binding.startCoordinator, splash.getString(R.string.storage_permission_needed)));
        assertNotNull(retry);
        retry.performClick();
        // The retry leaves triedTimes at 1 and issues a fresh request for both permissions in
        // STORAGE order.
        assertEquals(1, splash.triedTimes);
        assertArrayEquals(STORAGE, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void sharedImageGoesOnToProcessingWithThatPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(STORAGE);
        // A small picture of one solid colour gives a known file to compare against the copy.
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFF3366CC);
        File shared = new File(app.getCacheDir(), "shared_picture.png");
        try (FileOutputStream out = new FileOutputStream(shared)) {
            // The quality value of 100 is ignored for PNG, which is lossless.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A share intent as another app would send it, with a file Uri in EXTRA_STREAM.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shared));

        splash(send);
        Intent next = ScreenFollower.next();

        assertEquals(ProcessingActivity.class.getName(), next.getComponent().getClassName());
        // Byte equality shows the shared file was copied unchanged, and imageUri must point at
        // that copy.
        assertArrayEquals(Files.readAllBytes(shared.toPath()), Files.readAllBytes(new File(ImageRepository.imagePath).toPath()));
        assertEquals(Uri.fromFile(new File(ImageRepository.imagePath)), ImageRepository.imageUri);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the string, checking a
     * view before its children and children in index order; returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
