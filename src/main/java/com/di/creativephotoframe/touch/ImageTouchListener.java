/*
 * Handles a one-finger drag and a two-finger pinch on the touched view by changing its translation
 * and scale. All gesture state lives in this listener, so one instance serves one view.
 */
package com.di.creativephotoframe.touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dragging with one finger moves the view; pinching with two zooms it.
 */
public class ImageTouchListener implements View.OnTouchListener {
    /**
     * lastX and lastY are the first pointer's raw screen coordinates, recorded after every event.
     */
    private float lastX, lastY, startSpacing, startScale;
    private boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen starts a new drag at its next move.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The scale is relative to the pinch start. For example, startScale 1 with fingers
                // 100 px apart growing to 150 px gives 1.5, so each move sets an absolute value
                // instead of compounding.
                if (event.getPointerCount() > 1) {
                    float scale = startScale * spacing(view, event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (dragging) {
                    // Raw coordinates are used so that moving the view does not shift the
                    // reference point.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                dragging = event.getPointerCount() == 1;
                break;
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        // Consuming every event keeps the gesture's later events coming.
        return true;
    }

    // The distance between the first two fingers on screen; event coordinates are in the view's
    // own, scaled, units.
    private static float spacing(View view, MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
