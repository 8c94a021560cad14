/*
 * Checks ProcessingActivity end to end: process stores the picked file in ImageRepository's static
 * path and Uri, builds the activity and returns the screen it moves to. A picture that decodes
 * leads to EditActivity2 with the cut-out left in BitmapsModel; one that fails to decode leads
 * back to NewHome. Native graphics mode lets real bitmap and canvas code draw and read pixels.
 */
package com.mirator.proPhotoEditor.ui.processing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.mirator.proPhotoEditor.ScreenFollower;
import com.mirator.proPhotoEditor.activities.EditActivity2;
import com.mirator.proPhotoEditor.activities.NewHome;
import com.mirator.proPhotoEditor.models.BitmapsModel;
import com.mirator.proPhotoEditor.repositories.ImageRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 6: the processing screen cuts the subject out of the picked picture, then leaves. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProcessingActivityTest {

    /** Opens the processing screen on the picked file and returns the screen it goes on to. */
    private static Intent process(File picked) throws InterruptedException {
        // The activity reads its input from these static fields, so both are set before it is
        // built.
        ImageRepository.imagePath = picked.getPath();
        ImageRepository.imageUri = Uri.fromFile(picked);
        // The built activity is not kept; the test only follows where it goes next.
        Robolectric.buildActivity(ProcessingActivity.class).setup();
        return ScreenFollower.next();
    }

    @Test
    public void cutOutKeepsTheShapeInItsColourAndClearsThePlainBackground() throws Exception {
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // A red rectangle from (50, 25) to (150, 125) on white; the points checked below lie
        // inside it at (100, 75) and (55, 30), or in the white corners at (10, 10) and (190, 140).
        new Canvas(picture).drawRect(50, 25, 150, 125, red);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shape.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        Intent next = process(file);

        assertEquals(EditActivity2.class.getName(), next.getComponent().getClassName());
        Bitmap cutOut = BitmapsModel.getInstance().getTransparentBitmap();
        // Inside the shape the colour must come through unchanged and fully opaque.
        assertEquals(Color.RED, cutOut.getPixel(100, 75));
        assertEquals(Color.RED, cutOut.getPixel(55, 30));
        // The plain background corners must end fully transparent.
        assertEquals(0, Color.alpha(cutOut.getPixel(10, 10)));
        assertEquals(0, Color.alpha(cutOut.getPixel(190, 140)));
    }

    @Test
    public void pictureThatFailsToDecodeEndsOnTheHomeScreen() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        // ASCII text with no image header, so decoding fails.
        Files.write(file.toPath(), "not a picture".getBytes(StandardCharsets.US_ASCII));

        Intent next = process(file);

        assertEquals(NewHome.class.getName(), next.getComponent().getClassName());
    }
}
