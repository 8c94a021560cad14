/*
 * Drives the eraser screen over a prepared picture. Setup paints a red square on a white 200 x 150
 * bitmap, writes it as a cache PNG for ImageRepository.imagePath and hands it to BitmapsModel as
 * the original. It saves a same-sized selection through AppUtilities.saveBitmap in slot 1, and
 * only then builds the activity and waits for its hover view to be attached. The stroke helper
 * maps picture points into the view using scale() and the view's matrix offset, dispatches
 * touches, draws frames and waits for the undo stack to grow; alphaAt reads the result back from
 * the working bitmap. The tests check erase and cut strokes, undo and redo, per-brush widths, the
 * ad slot and the hand-off to the editor.
 */
package com.mirator.proPhotoEditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mirator.proPhotoEditor.R;
import com.mirator.proPhotoEditor.ScreenFollower;
import com.mirator.proPhotoEditor.databinding.NewActivityEraserBinding;
import com.mirator.proPhotoEditor.models.BitmapsModel;
import com.mirator.proPhotoEditor.repositories.ImageRepository;
import com.mirator.proPhotoEditor.utilities.AppUtilities;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Issue 8: the eraser over what processing left (a red square on white, its cut-out and the slot 1
 * selection). Points are given in the picture's 200 x 150 coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserActivity2Test {

    /**
     * A new activity for each test, built in openEraser.
     */
    private EraserActivity2 activity;
    private NewActivityEraserBinding ui;
    /**
     * The hover view that receives the strokes; tests read its workingBitmap, imageMatrix and
     * undoStack directly.
     */
    private EraserView view;

    /**
     * Advances the main looper's clock by the given time and runs every task due by then; idle(0)
     * runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Before
    public void openEraser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // Starts fully transparent, as a new ARGB_8888 bitmap does; only the rectangle painted
        // below, the same one as the red square, gets the resource colour.
        Bitmap selection = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        new Canvas(picture).drawRect(50, 25, 150, 125, paint);
        paint.setColor(app.getColor(R.color.it_edit_color_picker_transparent));
        new Canvas(selection).drawRect(50, 25, 150, 125, paint);
        File file = new File(app.getCacheDir(), "shape.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This path, the original bitmap and the slot 1 selection are all set before the activity
        // is built below, so it finds them when it starts.
        ImageRepository.imagePath = file.getPath();
        BitmapsModel.getInstance().setOriginalBitmap(picture);
        AppUtilities.saveBitmap(app, selection, 1);

        activity = Robolectric.buildActivity(EraserActivity2.class).setup().get();
        // Polled for rather than read at once; the helpers need the hover view attached and laid
        // out, since they read its size, matrix and working bitmap.
        ScreenFollower.waitFor(() -> activity.hoverView != null && activity.hoverView.getParent() != null);
        ui = activity.getBinding();
        view = activity.hoverView;
    }

    /**
     * Factor from picture pixels to working-bitmap pixels, taken from widths alone: a 400 px wide
     * working bitmap gives 2, so picture x 100 becomes pixel 200.
     */
    private float scale() {
        return view.workingBitmap.getWidth() / 200f;
    }

    /**
     * Drags one finger through the points, a frame after each, then waits for the stroke's commit. The
     * frames are drawn here: Robolectric's window has no valid surface, so idling draws no view.
     */
    private void stroke(float... xy) throws InterruptedException {
        float[] m = new float[9];
        // Only the translation entries are read; scale() supplies the size factor, so a point
        // lands at its working-bitmap pixel plus the matrix offset.
        view.imageMatrix.getValues(m);
        // Needs a laid-out view: a zero width or height would make createBitmap throw.
        Canvas frame = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        long start = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < xy.length; i += 2) {
            x = xy[i] * scale() + m[Matrix.MTRANS_X];
            y = xy[i + 1] * scale() + m[Matrix.MTRANS_Y];
            // All events share one down time and event times rise by 2 ms per point; the first
            // point is the down, the rest are moves.
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            // Lets time-driven handling of each move run before the frame is drawn.
            idle(20);
            view.draw(frame);
        }
        // Counted before the up, so the wait below ends only on the entry this stroke adds.
        int committed = view.undoStack.size();
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + xy.length, MotionEvent.ACTION_UP, x, y, 0));
        // The commit comes back from a Timer thread.
        ScreenFollower.waitFor(() -> view.undoStack.size() > committed);
    }

    private int alphaAt(float x, float y) {
        // Truncates to whole pixels: with scale 2, picture point (100, 74.5) reads pixel (200,
        // 149).
        return Color.alpha(view.workingBitmap.getPixel((int) (x * scale()), (int) (y * scale())));
    }

    @Test
    public void eraseAndCutStrokesComeAndGoWithUndoAndRedo() throws Exception {
        ui.seekbarSize.setProgress(20);
        ui.ivErase.performClick();
        // A horizontal line at y 75 from x 20 to 180 crosses the whole red square.
        stroke(20, 75, 60, 75, 100, 75, 140, 75, 180, 75);
        assertEquals(0, alphaAt(100, 75));
        // Twenty working-bitmap pixels above the line stay opaque, so a size-20 brush reaches less
        // than that from its centre line.
        assertEquals(255, alphaAt(100, 75 - 20 / scale()));

        ui.undoIV.performClick();
        assertEquals(255, alphaAt(100, 75));
        ui.redoIV.performClick();
        assertEquals(0, alphaAt(100, 75));

        ui.ivCut.performClick();
        // A vertical cut stroke through the erased point makes it opaque again; undo and redo
        // toggle that.
        stroke(100, 45, 100, 65, 100, 85, 100, 105, 100, 125);
        assertEquals(255, alphaAt(100, 75));
        ui.undoIV.performClick();
        assertEquals(0, alphaAt(100, 75));
        ui.redoIV.performClick();
        assertEquals(255, alphaAt(100, 75));
    }

    @Test
    public void replayAfterUndoDrawsEachStrokeWithTheWidthItWasDrawnWith() throws Exception {
        ui.seekbarSize.setProgress(20);
        ui.ivErase.performClick();
        stroke(20, 60, 60, 60, 100, 60, 140, 60, 180, 60);
        ui.seekbarSize.setProgress(60);
        ui.ivCut.performClick();
        // This cut at x 20 runs left of the square, away from the point checked at the end.
        stroke(20, 20, 20, 50, 20, 80, 20, 110, 20, 140);
        // Undoing the cut replays the erase stroke alone: the erase brush is back at 20, the cut brush stays at 60.
        ui.undoIV.performClick();
        ui.ivErase.performClick();
        stroke(20, 110, 60, 110, 100, 110, 140, 110, 180, 110);
        ui.undoIV.performClick();
        // Redo replays the erase stroke at y 110; the checks below show it cleared the centre line
        // but not the pixels 20 above, as at size 20 in the first test.
        ui.redoIV.performClick();

        assertEquals(0, alphaAt(100, 110));
        assertEquals(255, alphaAt(100, 110 - 20 / scale()));
    }

    @Test
    public void freeUserBannerIsRequested() {
        // Built with create() alone, apart from the activity from setup, so its ad slot is read
        // straight after creation.
        View banner = Robolectric.buildActivity(EraserActivity2.class).create().get().getBinding().unifiedAdView;
        // Shown here, the hidden slot is hidden again only by the stand-in's "no fill" answer to a load.
        banner.setVisibility(View.VISIBLE);
        // Runs the main-looper tasks already due, among them the answer to the banner's load.
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void nextHandsTheRefinedCutOutBackToTheEditor() throws Exception {
        ui.seekbarSize.setProgress(20);
        ui.ivErase.performClick();
        stroke(20, 75, 60, 75, 100, 75, 140, 75, 180, 75);

        ui.ivNext.performClick();
        // The intent checked is the one ScreenFollower.next() returns after the tap.
        Intent next = ScreenFollower.next();

        assertEquals(EditActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("eraserActivity", false));
        // Read without scale(), in the picture's own 200 x 150 coordinates: the erased line at y
        // 75 is clear, the square 35 pixels above it is still red, and a corner outside the
        // selection is clear.
        Bitmap cutOut = BitmapsModel.getInstance().getTransparentBitmap();
        assertEquals(0, Color.alpha(cutOut.getPixel(100, 75)));
        assertEquals(Color.RED, cutOut.getPixel(100, 40));
        assertEquals(0, Color.alpha(cutOut.getPixel(10, 10)));
    }
}
