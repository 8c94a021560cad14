/*
 * A touch view that erases or paints strokes onto a copy of a bitmap, pans and pinch-zooms it, and
 * keeps undo and redo stacks of finished strokes. Touches are mapped from view to bitmap
 * coordinates through imageMatrix and grown into eraserPath or drawPath, and onDraw burns the live
 * path into workingBitmap with clearPaint or strokePaint. On ACTION_UP a one-shot timer hands the
 * path to StrokeCommitTask, which pushes it onto undoStack. The undo and redo click listeners
 * rebuild workingBitmap from originalBitmap by replaying that stack. The static paints and
 * maskCanvas are shared with those helpers, and the context must be an EraserActivity2.
 */
package com.mirator.proPhotoEditor.activities;

import ai.prinolix.gallery.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.mirator.proPhotoEditor.models.UndoRedoObject;

import java.util.Stack;
import java.util.Timer;

public class EraserView extends View implements View.OnTouchListener {

    /**
     * Static, so each new EraserView replaces the paints used by every instance and by the undo,
     * redo and commit helpers; their stroke width is rewritten by onDraw, setEraseOffset and the
     * replay loops.
     */
    public static Paint clearPaint, strokePaint;

    public Context activity;

    /**
     * Static canvas that first wraps maskBitmap; onDraw and the undo and redo listeners repoint it
     * at workingBitmap, so WhiteCanvasFillTask fills whichever bitmap it wraps when it runs.
     */
    public static Canvas maskCanvas;
    public int canvasWidth;
    public int canvasHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    public Bitmap workingBitmap;
    public Bitmap originalBitmap;
    public Bitmap maskBitmap;
    public Bitmap cursorBitmap;
    public Paint bitmapPaint;
    public final Matrix imageMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public ScaleGestureDetector scaleDetector;

    /**
     * Each entry holds a committed stroke's path in bitmap coordinates, its mode and its stroke
     * width; bottom-to-top order is the replay order.
     */
    public final Stack<UndoRedoObject> undoStack = new Stack<>();
    /**
     * Cleared by the first stroke segment drawn after an undo.
     */
    public final Stack<UndoRedoObject> redoStack = new Stack<>();
    public boolean restoring = false;

    /**
     * 0 is idle, 1 a one-finger stroke in progress, 2 a pinch; onDraw burns paths only in 0 and 1.
     */
    public int touchMode = 0;
    /**
     * 0 erases through eraserPath; any other value draws through drawPath, though StrokeCommitTask
     * commits only modes 0 and 1.
     */
    public int mode = 0;
    public float lastTouchX;
    public float lastTouchY;
    // Things related to pinch zooming
    public PointF startPoint = new PointF();
    public PointF cursorPosition;
    /**
     * Running product of all pinch scale factors, only multiplied in this class and not reset
     * between gestures; it picks the touch tolerance.
     */
    public float pinchScale = 1;
    public Path eraserPath;
    public Path drawPath;
    public float[] matrixValues = new float[9];
    public ImageView imageView;

    public boolean hasChanges = false;
    /**
     * Stays -1 until an undo or redo replays a stroke, then holds the width of the last replayed
     * entry.
     */
    public int lastEraseSize = -1;
    /**
     * Brush width in screen pixels, 40 by default.
     */
    public int eraseOffset = 40;
    /**
     * Scale accumulated by PinchZoomListener since the current pinch began; reset to 1 on
     * ACTION_POINTER_DOWN.
     */
    public float zoomFactor = 1;

    public EraserView(final Context context, final Bitmap bitmap, final int maxWidth, final int maxHeight, final ImageView imageView) throws Error, Exception {
        super(context);
        this.activity = context;

        this.canvasWidth = maxWidth;
        this.canvasHeight = maxHeight;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        this.imageView = imageView;
        eraserPath = new Path();
        drawPath = new Path();

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setAntiAlias(true);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(eraseOffset);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(eraseOffset);
        strokePaint.setColor(getResources().getColor(R.color.eraser_stroke));

        // Centres the bitmap in the canvas: for a 1080x1920 canvas and an 800x600 bitmap the
        // offset is (140, 660).
        imageMatrix.postTranslate((canvasWidth - bitmapWidth) / 2f, (canvasHeight - bitmapHeight) / 2f);

        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        // originalBitmap stays untouched as the replay base, while workingBitmap receives the
        // strokes.
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        workingBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // The mask spans the canvas size, not the bitmap size; createResultBitmap stretches both
        // to the same output size.
        maskBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);

        Bitmap whiteBitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        // maskCanvas is set before WhiteCanvasFillTask is posted because that task paints through
        // this static field; runOnUiThread runs it at once when already on the UI thread and
        // queues it otherwise.
        maskCanvas = new Canvas(maskBitmap);

        ((EraserActivity2) activity).runOnUiThread(WhiteCanvasFillTask.instance);

        int size;
        if (maxWidth > maxHeight) {
            size = maxHeight / 2;
        } else {
            size = maxWidth / 2;
        }

        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_cursor);
        cursorPosition = new PointF(canvasWidth / 2f, canvasHeight / 2f);

        cursorPosition = new PointF(((float) maxWidth / 2), ((float) maxHeight / 2));
        float scaleFactor = activity.getResources().getDisplayMetrics().density;

        ((EraserActivity2) activity).runOnUiThread(new ScaleDetectorSetupTask(this, activity));

        ((EraserActivity2) activity).runOnUiThread(new UndoDisabledTintTask(this));
        ((EraserActivity2) activity).runOnUiThread(new RedoDisabledTintTask(this));

        //Accessibility
        setContentDescription("This view is used to draw the path yourself to tell the ");
    }

    /**
     * Minimum movement in bitmap pixels before a new segment is added, shrinking as the cumulative
     * pinchScale grows: 16 up to 5, 8 up to 10, 4 up to 20, 2 up to 40, then 1. A pinchScale below
     * 1 still gives 16.
     */
    private float getTouchTolerance() {
        if (pinchScale <= 5) {
            return 16f;
        } else if (pinchScale > 5 && pinchScale <= 10) {
            return 8f;
        } else if (pinchScale > 10 && pinchScale <= 20) {
            return 4f;
        } else if (pinchScale > 20 && pinchScale <= 40) {
            return 2f;
        } else {
            return 1f;
        }
    }

    /**
     * Stretches srcBitmap to finalWidth x finalHeight with separate x and y factors and no
     * filtering; note the height-then-width parameter order. A 200x100 source sent to 400x400 is
     * scaled by 2 across and by 4 down.
     */
    public Bitmap scaleBitmap(Bitmap srcBitmap, int finalHeight, int finalWidth) {
        final int srcWidth = srcBitmap.getWidth();      // source size
        final int srcHeight = srcBitmap.getHeight();
        final float scaleWidth = ((float) finalWidth) / srcWidth;      // scaling rates
        final float scaleHeight = ((float) finalHeight) / srcHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, false);
    }

    /**
     * Posts UndoTintTask to restore the enabled undo tint; called after a stroke is committed or
     * redone.
     */
    public void updateUndoIcon() {
        ((EraserActivity2) activity).runOnUiThread(new UndoTintTask(this));
    }

    /**
     * Gives both live paths fresh empty objects, so onDraw has no live stroke left to burn in.
     */
    public void resetPaths() {

        eraserPath = new Path();
        drawPath = new Path();

            eraserPath.reset();

            drawPath.reset();

    }

    /**
     * Returns workingBitmap stretched to finalWidth x finalHeight with the stretched mask applied
     * by DST_IN, so each pixel keeps its colour and has its alpha scaled by the mask's alpha; an
     * opaque white mask leaves it unchanged. Returns null for a non-positive size or when
     * allocation throws OutOfMemoryError.
     */
    public Bitmap createResultBitmap(int finalWidth, int finalHeight) {
        if (finalWidth > 0 && finalHeight > 0) {
            // Bitmap to be returned.
            Bitmap resultBitmap;
            try {

                resultBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888);
                Paint paint = new Paint();

                // Canvas that you can use to draw on the resultBitmap.
                Canvas resultBitmapCanvas = new Canvas(resultBitmap);
                resultBitmapCanvas.save();
                resultBitmapCanvas.drawBitmap(scaleBitmap(workingBitmap, finalHeight, finalWidth), 0f, 0f, paint);
                // DST_IN keeps the pixels already drawn only where the mask is opaque.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                resultBitmapCanvas.drawBitmap(scaleBitmap(maskBitmap, finalHeight, finalWidth), 0f, 0f, paint);

            } catch (OutOfMemoryError oom) {
                return null;
            }
            return resultBitmap;
        } else {
            return null;
        }
    }

    /**
     * Switching mode discards any stroke in progress and rebuilds the cursor as an (eraseOffset +
     * 5) square, 45x45 at the default 40.
     */
    public void setMode(int mode) {
        this.mode = mode;

        resetPaths();

        Bitmap resized = BitmapFactory.decodeResource(getResources(), R.drawable.image_cursor);
        cursorBitmap = Bitmap.createScaledBitmap(resized, eraseOffset + 5, eraseOffset + 5, false);
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = workingBitmap;
        // The bitmap is shown through imageMatrix and the live paths are burned into it
        // afterwards, so a stroke reaches the screen on the following draw.
        canvas.drawBitmap(workingBitmap, imageMatrix, bitmapPaint);

        imageMatrix.getValues(matrixValues);

        // Skipped while pinching, so a zoom gesture adds nothing to the bitmap.
        if (touchMode == 0 || touchMode == 1) {

            // When zoomed in, the stroke width is divided by the scale so it stays eraseOffset on
            // screen, and the cursor is resized to match: eraseOffset 40 at scale 2 gives a
            // 20-pixel bitmap stroke and a 40-pixel cursor. At scale 1 or below, the widths last
            // set are kept.
            if (Math.abs(matrixValues[Matrix.MSCALE_X]) > 1f) {
                clearPaint.setStrokeWidth(eraseOffset / matrixValues[Matrix.MSCALE_X]);
                strokePaint.setStrokeWidth(eraseOffset / matrixValues[Matrix.MSCALE_X]);

                cursorBitmap = Bitmap.createScaledBitmap(cursorBitmap, (int) (clearPaint.getStrokeWidth() * matrixValues[Matrix.MSCALE_X]), (int) (clearPaint.getStrokeWidth() * matrixValues[Matrix.MSCALE_X]), false);
            }



            // Draw changes to the working bitmap
            maskCanvas = new Canvas(bitmap);
            // CLEAR turns pixels under the eraser path transparent, while strokePaint paints its
            // colour along drawPath; both paths are in bitmap coordinates, matching this bitmap
            // canvas.
            maskCanvas.drawPath(eraserPath, clearPaint);
            maskCanvas.drawPath(drawPath, strokePaint);

        }
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns false without consuming; touches are handled in onTouchEvent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();

        // scaleDetector is assigned by ScaleDetectorSetupTask, which must have run before the
        // first touch.
        scaleDetector.onTouchEvent(event);

        if (mode == 0 || mode == 1) {
            cursorPosition.x = x;
            cursorPosition.y = y;
        }

        float[] values = new float[9];
        imageMatrix.getValues(values);
        float imageScale = values[Matrix.MSCALE_X];

        // Mapping an empty rect at the origin gives where bitmap point (0,0) lands; subtracting
        // that and dividing by the scale turns view coordinates into bitmap coordinates. With
        // translation (100, 50) and scale 2, a touch at (300, 250) becomes (100, 100). This
        // assumes a matrix of scale and translation only, which is all this class applies.
        RectF imageBounds = new RectF();
        imageMatrix.mapRect(imageBounds);

        // Get the touch coordinates relative to the image
        float touchX = x - imageBounds.left;
        float touchY = y - imageBounds.top;

        // Scale the touch coordinates based on the current scale of the image
        float scaledX = touchX / imageScale;
        float scaledY = touchY / imageScale;

        // Masking with 0xff strips the pointer-index bits, as ACTION_MASK does, so
        // secondary-pointer actions reach their cases.
        switch (0x000000ff & event.getAction()) {

            case MotionEvent.ACTION_DOWN: {
                savedMatrix.set(imageMatrix);
                touchMode = 1;

                // Each stroke starts from empty paths, and its start point is kept for the
                // tolerance check.
                eraserPath.reset();
                drawPath.reset();

                if (mode == 0)
                    eraserPath.moveTo(scaledX, scaledY);
                else
                    drawPath.moveTo(scaledX, scaledY);

                lastTouchX = scaledX;
                lastTouchY = scaledY;
                invalidate();
                break;
            }

            // Lifting one of two fingers ends both the pinch and any stroke; moves are then
            // ignored until the next ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP: {
                touchMode = 0;
                break;
            }

            // Falls through to the move handling below
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Falling through into ACTION_MOVE applies a zero offset and a zoomFactor of 1, so
                // the first pass leaves the matrix as saved.
                touchMode = 2;
                zoomFactor = 1;
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
            }

            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 1) {
                    float dx = Math.abs(scaledX - lastTouchX);
                    float dy = Math.abs(scaledY - lastTouchY);
                    // Segments are added only after movement past the tolerance, each a quadratic
                    // curve with the previous point as control and the midpoint as end, which
                    // smooths the line. From (10,10) to (30,10) at pinchScale 1, dx 20 reaches 16
                    // and adds quadTo(10,10, 20,10).
                    if (dx >= getTouchTolerance() || dy >= getTouchTolerance()) {
                        hasChanges = true;
                        // Any new drawing discards the redo history.
                        if(redoStack.size() != 0) redoStack.clear();
                        if (mode == 0)
                            eraserPath.quadTo(lastTouchX, lastTouchY, (scaledX + lastTouchX) / 2, (scaledY + lastTouchY) / 2);
                        else
                            drawPath.quadTo(lastTouchX, lastTouchY, (scaledX + lastTouchX) / 2, (scaledY + lastTouchY) / 2);
                        lastTouchX = scaledX;
                        lastTouchY = scaledY;
                    }
                } else if (touchMode == 2) {
                    // Rebuilt from savedMatrix on each move, so pan and zoom are relative to the
                    // gesture start instead of compounding per event; the zoom pivots on the first
                    // pointer.
                    imageMatrix.set(savedMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    imageMatrix.postScale(zoomFactor, zoomFactor, event.getX(), event.getY());
                }
                invalidate();
                break;
            }

            case MotionEvent.ACTION_UP: {
                super.performClick();
                touchMode = 0;
                // A new Timer is created for each stroke, and its task cancels it. The commit is
                // deferred 20 ms and comes back to the UI thread through StrokeCommitTimerTask.
                Timer timer = new Timer();
                timer.schedule(new StrokeCommitTimerTask(this, timer), 20);
            }
        }

        // Keeps the companion ImageView on the same matrix as this view after every event.
        imageView.setImageMatrix(imageMatrix);
        return true;
    }

    @Override
    public boolean performClick() {
        // Calls the super implementation, which generates an AccessibilityEvent
        // and calls the onClick() listener on the view, if any
        return super.performClick();
    }

    /**
     * Each scale factor multiplies both the per-gesture zoomFactor and the cumulative pinchScale;
     * events of 1.1 then 1.2 give 1.32.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomFactor *= detector.getScaleFactor();
            pinchScale *= detector.getScaleFactor();
            return true;
        }
    }

    /**
     * Sets the brush width for both paints and the cursor and drops any stroke in progress; onDraw
     * divides the paint width again when zoomed in.
     */
    public void setEraseOffset(int eraseOffset) {
        this.eraseOffset = eraseOffset;

        clearPaint.setStrokeWidth(eraseOffset);
        strokePaint.setStrokeWidth(eraseOffset);

        Bitmap resized = BitmapFactory.decodeResource(getResources(), R.drawable.image_cursor);
        cursorBitmap = Bitmap.createScaledBitmap(resized, eraseOffset + 5, eraseOffset + 5, false);

        eraserPath.reset();
        resetPaths();
        this.invalidate();
    }
}
