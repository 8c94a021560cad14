/*
 * Opens the editor under Robolectric on bitmaps placed in the shared bitmaps model. It then
 * applies a Recent background through the editor's tap handler and feeds synthetic finger events
 * to the texture view. These check the frontal layer's translation, scale and rotation, and the
 * transform the layer hands its overlay. openEditor and giveGlEs2 are public and static so other
 * tests can reuse them. The before-step waits, running looper and worker threads, until the
 * overlay image exists, because only then is the layer ready to move.
 */
package com.mirator.proPhotoEditor.activities;

import static com.mirator.proPhotoEditor.ScreenFollower.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.InputDevice;
import android.view.MotionEvent;

import com.mirator.proPhotoEditor.models.BitmapsModel;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;
import com.mirator.proPhotoEditor.utilities.OverlayView.GLView.GLLayer;

import java.io.File;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vyro.networklibrary.models.Category;
import vyro.networklibrary.models.ImageItem;

/**
 * Issue 7 job (b): with a background applied from the Recent tab, the cut-out layer follows drag,
 * pinch and rotate on the texture view, and the seekbar sets its blend. OpenGL draws nothing here.
 */
@RunWith(RobolectricTestRunner.class)
public class EditActivity2LayerTest {

    /**
     * A fresh editor, opened in the before-step for each test.
     */
    private EditActivity2 activity;
    /**
     * Event time in milliseconds; each touch adds 20, so successive events have rising, distinct
     * times.
     */
    private long time;

    /** The device's GL ES 2.0, which GPUImage asks for. */
    public static void giveGlEs2(Application app) {
        ConfigurationInfo info = new ConfigurationInfo();
        // 0x20000 encodes GL ES 2.0: ConfigurationInfo packs the major version in the high 16 bits
        // and the minor version in the low 16.
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /**
     * Opens the editor on a 200 x 150 picture with storage granted and GL ES 2, as processing leaves
     * it: blank original and mask, and the given cut-out.
     */
    public static ActivityController<EditActivity2> openEditor(Application app, Bitmap cutOut) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        giveGlEs2(app);
        // Set before the activity is built, so the editor finds these bitmaps in the shared model
        // when it starts.
        BitmapsModel model = ImageRepository.getInstance().bitmapsModel;
        model.setOriginalBitmap(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        model.setMaskBitmap(Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888));
        model.setTransparentBitmap(cutOut);
        // setup runs the activity through create, start and resume, so the returned activity is
        // already showing.
        return Robolectric.buildActivity(EditActivity2.class).setup();
    }

    @Before
    public void openEditorWithBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        activity = openEditor(app, Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888)).get();

        File file = new File(app.getCacheDir(), "recent.jpg");
        // A blue picture in the cache folder serves as the Recent background, given by local path
        // with isUrl false.
        EditActivity2Test.writePicture(file, Color.BLUE);
        ImageItem item = new ImageItem();
        item.setIsUrl(false);
        item.setImgBackOrig(file.getAbsolutePath());
        item.setImageType(994);
        activity.onImageClicked(new Category(AppUtilities.recentCategoryId, "Recent", false, false, "Recent",
                Collections.singletonList(item)), 0);
        // Runs the looper and worker threads in 20 ms steps until the overlay image exists, and
        // fails with "timed out" after 1000 steps.
        waitFor(() -> activity.frontalLayer.overlayLayer.overlayImage != null);
        assertNotNull(activity.frontalLayer.overlayLayer.overlayImage);
    }

    private void touch(int action, float... xy) {
        // Coordinates come as x, y pairs, so n floats make n / 2 pointers, with ids 0, 1, ... in
        // argument order.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        // Every event shares down time 0, and its own time is 20 ms after the previous event's.
        time += 20;
        MotionEvent event = MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0,
                InputDevice.SOURCE_TOUCHSCREEN, 0);
        // Dispatched to the texture view, whose touch handling is what moves the frontal layer.
        activity.binding.textureView.dispatchTouchEvent(event);
        event.recycle();
    }

    private static int second(int action) {
        // Puts pointer index 1 into the action so that POINTER_DOWN and POINTER_UP refer to the
        // second finger: ACTION_POINTER_DOWN is 5, and 5 | 1 << 8 gives 261.
        return action | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }

    /**
     * Runs three gestures in turn on the same layer. Later checks build on earlier results, such
     * as the scale of 1.2 that is still expected after the rotate.
     */
    @Test
    public void dragPinchAndRotateMoveTheCutOut() {
        GLLayer layer = activity.frontalLayer;
        float width = activity.glTextureView.getWidth();
        float height = activity.glTextureView.getHeight();

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 130);
        touch(MotionEvent.ACTION_UP, 150, 130);
        // A drag of 50 px right and 30 px down becomes GL units by dividing by the view size and
        // doubling, since -1 to 1 spans the view; y changes sign because screen y grows downward.
        assertEquals(50 / width * 2, layer.translateX, 1e-4);
        assertEquals(-30 / height * 2, layer.translateY, 1e-4);

        // Fingers 200 px apart, then 250, then 300: the second move scales by 300 / 250.
        touch(MotionEvent.ACTION_DOWN, 60, 200);
        touch(second(MotionEvent.ACTION_POINTER_DOWN), 60, 200, 260, 200);
        touch(MotionEvent.ACTION_MOVE, 60, 200, 310, 200);
        touch(MotionEvent.ACTION_MOVE, 60, 200, 360, 200);
        touch(second(MotionEvent.ACTION_POINTER_UP), 60, 200, 360, 200);
        touch(MotionEvent.ACTION_UP, 60, 200);
        assertEquals(1.2f, layer.scale, 1e-3);
        assertEquals(0f, layer.rotation, 1e-3);

        // The line between the fingers turns from rightwards to downwards: 90 degrees clockwise.
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(second(MotionEvent.ACTION_POINTER_DOWN), 100, 200, 200, 200);
        touch(MotionEvent.ACTION_MOVE, 100, 200, 100, 300);
        touch(second(MotionEvent.ACTION_POINTER_UP), 100, 200, 100, 300);
        touch(MotionEvent.ACTION_UP, 100, 200);
        // The test expects a clockwise turn on screen to give a negative angle. Scale stays 1.2
        // because the fingers stay 100 px apart, so their distance ratio is 1.
        assertEquals(-90f, layer.rotation, 1e-3);
        assertEquals(1.2f, layer.scale, 1e-3);

        // The overlay's transform array must match the layer exactly, in the order scale,
        // rotation, x, y; the tolerance is zero.
        float[] drawn = layer.overlayLayer.transform;
        assertEquals(layer.scale, drawn[0], 0f);
        assertEquals(layer.rotation, drawn[1], 0f);
        assertEquals(layer.translateX, drawn[2], 0f);
        assertEquals(layer.translateY, drawn[3], 0f);
    }

    @Test
    public void seekbarSetsTheBlendOfTheCutOut() {
        activity.binding.globalSeekbar.setProgress(80f);
        // The expected vibrance comes from the same AppUtilities.map call, taking progress on the
        // bar's 0 to 100 range onto 0 to outputScale.
        assertEquals(AppUtilities.map(80f, 0f, 100f, 0f, AppUtilities.outputScale),
                activity.frontalLayer.overlayLayer.overlayFilter.vibrance, 1e-4);
    }
}
