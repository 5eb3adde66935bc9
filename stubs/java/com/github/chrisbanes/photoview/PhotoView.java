// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView library), written from the app's callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that, when zoomable (the default), zooms its drawing 1x to 3x by pinching, toggles
 * 1x/2x at a double tap and pans while zoomed. Zoom is drawn on top of the normal scale type.
 */
public class PhotoView extends ImageView {
    /**
     * The library also defaults to a maximum scale of 3, but lets setMaximumScale change it; this
     * stub keeps it fixed.
     */
    private static final float MAX_SCALE = 3f;

    private boolean zoomable = true;
    private float scale = 1f;
    private float transX;
    private float transY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap here only toggles between 1x and 2x. PhotoView itself steps from
                // minimum to medium to maximum scale, then back to minimum.
                zoomTo(scale > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                transX -= dx;
                transY -= dy;
                clamp();
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            zoomTo(1f, 0, 0);
        }
    }

    /** Zooms to the new scale keeping the image point under (focusX, focusY) in place. */
    private void zoomTo(float newScale, float focusX, float focusY) {
        newScale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        transX = focusX - (focusX - transX) * newScale / scale;
        transY = focusY - (focusY - transY) * newScale / scale;
        scale = newScale;
        clamp();
    }

    private void clamp() {
        transX = Math.min(0, Math.max(getWidth() * (1 - scale), transX));
        transY = Math.min(0, Math.max(getHeight() * (1 - scale), transY));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
