package com.mirator.proPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.mirator.proPhotoEditor.activities.EditActivity2LayerTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServer;

/**
 * The program's start (README, "Start"): the Application, then the manifest's launcher activity,
 * with the stand-in server running, storage permissions granted and a GL ES 2 device; prints each screen's activity
 * and saves a PNG of it in target/screens/. -Dshare=FILE shares that picture to the app instead.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            EditActivity2LayerTest.giveGlEs2(app);
            ScreenFollower follower = new ScreenFollower(new File("target/screens"));
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String share = System.getProperty("share");
            if (share != null) {
                // A picture shared to the app, as another app's share sheet sends it.
                launch.setAction(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(share).getAbsoluteFile()));
            }
            follower.start(launch);
            follower.follow(Long.getLong("quiet", 8000));
        } finally {
            server.stop();
        }
    }
}
