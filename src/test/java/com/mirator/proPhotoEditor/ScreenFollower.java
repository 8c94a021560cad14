package com.mirator.proPhotoEditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/**
 * Runs the program as Android does under Robolectric: starts an activity from its intent, lets the
 * main looper and the clock run while network and worker threads answer, and starts each activity
 * the program asks for in turn.
 */
public final class ScreenFollower {
    private final File screenshots;
    public Activity current;

    /** screenshots: folder for a PNG of each screen as it is left, or null for none. */
    public ScreenFollower(File screenshots) {
        this.screenshots = screenshots;
    }

    public Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Screen: " + type.getName());
        current = Robolectric.buildActivity(type, intent).setup().get();
        return current;
    }

    /** Lets the program run for up to millis of its time; returns the next activity it starts, or null. */
    public Intent run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
        }
        return null;
    }

    /** Lets the program run, its worker threads too, until it starts an activity; returns that one's intent. */
    public static Intent next() throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the main looper and worker threads run until the condition holds, for up to 1000 steps. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Starts the stand-in server on a port nothing else holds. */
    public static StandInServer startStandInOnFreePort() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("standin.port", String.valueOf(free.getLocalPort()));
        }
        return StandInServer.start();
    }

    /** Follows the program from screen to screen until it stays on one for quietMillis. */
    public void follow(long quietMillis) throws Exception {
        Intent next;
        while ((next = run(quietMillis)) != null) {
            save(current);
            start(next);
        }
        save(current);
    }

    private void save(Activity activity) throws IOException {
        if (screenshots == null) return;
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        screenshots.mkdirs();
        File file = new File(screenshots, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
