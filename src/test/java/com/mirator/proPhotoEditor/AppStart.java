package com.mirator.proPhotoEditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import net.idik.lib.cipher.so.CipherClient;
import standin.StandInServer;

/**
 * The program's start (README, "Start"): the Application, then the manifest's launcher activity,
 * with the stand-in server running and storage permissions granted; prints each screen's activity
 * and saves a PNG of it in target/screens/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty("unsplash.baseUrl", CipherClient.apiHitValue());
        try {
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ScreenFollower follower = new ScreenFollower(new File("target/screens"));
            follower.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            follower.follow(Long.getLong("quiet", 8000));
        } finally {
            server.stop();
        }
    }
}
