/*
 * Owns one bitmap and a Matrix that maps it onto the view, and drawing, hit testing and every
 * gesture go through that matrix. ACTION_DOWN picks a mode: DRAG adds each step's offset, while
 * ZOOM and RESIZE rebuild the matrix from a snapshot taken when the gesture starts. The editor
 * switches edit mode from outside through setInEdit. The bitmap should be set before the first
 * layout, because its placement is computed only then.
 */
package com.di.creativephotoframe.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A bitmap laid over the photo, centred at first. In edit mode it shows a border, a delete handle
 * (top left) and a resize handle (bottom right). Dragging moves it, pinching or dragging the resize
 * handle resizes it; the delete handle and a tap on the bitmap call its listener. Touches outside
 * the bitmap pass on to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);
    }

    /**
     * The gesture states; in NONE, moves are ignored until the next ACTION_DOWN picks a mode.
     */
    private static final int NONE = 0, DRAG = 1, ZOOM = 2, RESIZE = 3;
    private final Matrix matrix = new Matrix();
    /**
     * A snapshot of matrix taken at the start of the gesture; centre() also reads it.
     */
    private final Matrix startMatrix = new Matrix();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint resizePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 12 dp, used both to draw the handles and as their hit radius.
     */
    private final float handleRadius;
    private final int touchSlop;
    private Bitmap bitmap;
    /**
     * moved separates a tap from a gesture: if it is still false at ACTION_UP, the touch is
     * reported as an edit tap.
     */
    private boolean inEdit, moved;
    private int mode = NONE;
    private float downX, downY, lastX, lastY, startDistance;
    /**
     * It is called without a null check, so it must be set before any touches.
     */
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.RED);
        resizePaint.setColor(Color.BLUE);
    }

    /**
     * Leaves the matrix untouched, so a bitmap set after the first sizing keeps the current
     * placement.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (oldw == 0 && bitmap != null) {
            // Centred, and shrunk to fit when larger than the view.
            float scale = Math.min(1f, Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight()));
            // Example: a 1080 by 1920 view and a 2160 by 1000 bitmap give scale 0.5, and the 1080
            // by 500 image is placed at (0, 710).
            matrix.setScale(scale, scale);
            matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            RectF box = box();
            canvas.drawRect(box, borderPaint);
            canvas.drawCircle(box.left, box.top, handleRadius, deletePaint);
            canvas.drawCircle(box.right, box.bottom, handleRadius, resizePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF box = box();
                // The delete handle is tested before the resize handle, so delete wins on a tiny
                // sticker where the two overlap.
                if (inEdit && Math.hypot(x - box.left, y - box.top) <= handleRadius) {
                    operationListener.onDeleteClick();
                    return true;
                }
                if (inEdit && Math.hypot(x - box.right, y - box.bottom) <= handleRadius) {
                    mode = RESIZE;
                } else if (box.contains(x, y)) {
                    mode = DRAG;
                } else {
                    // Returning false on ACTION_DOWN is what passes the whole gesture to the views
                    // below.
                    return false;
                }
                startMatrix.set(matrix);
                float[] startCentre = centre();
                // For RESIZE, this is the grab point's distance from the centre; for example, 100
                // px dragged out to 150 px gives a factor of 1.5.
                startDistance = (float) Math.hypot(x - startCentre[0], y - startCentre[1]);
                downX = x;
                downY = y;
                moved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches any mode to ZOOM, and it sets moved so that lifting
                // never counts as a tap.
                mode = ZOOM;
                startMatrix.set(matrix);
                startDistance = spacing(event);
                moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ZOOM) {
                    scaleFromStart(spacing(event) / startDistance);
                } else if (mode == RESIZE) {
                    float[] centre = centre();
                    scaleFromStart((float) Math.hypot(x - centre[0], y - centre[1]) / startDistance);
                }
                // moved only ever turns on: once the finger strays past the slop from the down
                // point, it stays set.
                moved |= Math.hypot(x - downX, y - downY) > touchSlop;
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pinch ends; the finger left on the sticker does not drag it.
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                // A touch that stayed within the slop is a tap.
                if (!moved) {
                    operationListener.onEdit(this);
                }
                mode = NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    // The bitmap's box on the view.
    private RectF box() {
        RectF box = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // mapRect maps the corners and returns the axis-aligned bounds of the transformed bitmap.
        matrix.mapRect(box);
        return box;
    }

    // The bitmap's centre on the view, as it was when the gesture began.
    private float[] centre() {
        float[] centre = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        startMatrix.mapPoints(centre);
        return centre;
    }

    private void scaleFromStart(float factor) {
        float[] centre = centre();
        // Starting again from startMatrix makes the factor absolute for the whole gesture, and
        // scaling about the start centre keeps that point fixed.
        matrix.set(startMatrix);
        matrix.postScale(factor, factor, centre[0], centre[1]);
    }

    private static float spacing(MotionEvent event) {
        // The distance between the first two pointers, in view coordinates.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
