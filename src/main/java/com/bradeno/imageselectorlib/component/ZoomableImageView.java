/*
 * Pinch-zoom and pan picture view. Touches passed to handleTouchEvent feed a ScaleGestureDetector,
 * whose onScale calls zoom, and one-finger moves shift the shared matrix while the picture is
 * zoomed. zoom switches the view from FIT_CENTER to MATRIX, starting from the fitted matrix, and
 * keepInside adjusts each change. Going back to 1x or setting a new bitmap returns the view to
 * FIT_CENTER with a reset matrix. scale holds the total zoom relative to the fitted picture.
 */
package com.bradeno.imageselectorlib.component;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view that fits its picture and zooms it with two fingers (1x to 4x) and moves it with
 * one finger while zoomed. The screen hands it the touches through handleTouchEvent.
 */
public class ZoomableImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f;
    private float lastX;
    private float lastY;

    public ZoomableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** true while the picture is zoomed in */
    public boolean isScaled() {
        // The small margin above 1 keeps float rounding after zooming back from counting as
        // zoomed.
        return scale > 1.01f;
    }

    /** zoom and move by the touch */
    public void handleTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Pans only while zoomed, with one finger and no pinch in progress, so the
                // movement of a pinch's focus is not also applied as a drag.
                if (isScaled() && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                // The last point is updated even when not panning, so a later drag starts from
                // where the finger is now instead of jumping.
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the last point moves to a remaining finger: with two
                // pointers, lifting index 0 leaves index 1.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
    }

    private void zoom(float factor, float focusX, float focusY) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // The first zoom copies the matrix that FIT_CENTER computed, so zooming starts from
            // the fitted picture rather than from the identity.
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Clamps the total zoom to 1..4 and applies only the ratio still allowed: at scale 3 a
        // factor of 2 targets 4, so the matrix is scaled by 4/3.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        float applied = target / scale;
        scale = target;
        matrix.postScale(applied, applied, focusX, focusY);
        if (!isScaled()) {
            // back to the fitted picture
            scale = 1f;
            setScaleType(ScaleType.FIT_CENTER);
            matrix.reset();
            return;
        }
        keepInside();
        setImageMatrix(matrix);
    }

    /** keeps the zoomed picture covering the view (or centred where it is smaller) */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(imageRect);
        float dx = 0;
        float dy = 0;
        if (imageRect.width() <= getWidth()) {
            dx = (getWidth() - imageRect.width()) / 2 - imageRect.left;
        } else if (imageRect.left > 0) {
            dx = -imageRect.left;
        } else if (imageRect.right < getWidth()) {
            dx = getWidth() - imageRect.right;
        }
        if (imageRect.height() <= getHeight()) {
            dy = (getHeight() - imageRect.height()) / 2 - imageRect.top;
        } else if (imageRect.top > 0) {
            dy = -imageRect.top;
        } else if (imageRect.bottom < getHeight()) {
            dy = getHeight() - imageRect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public void setImageBitmap(android.graphics.Bitmap bm) {
        scale = 1f;
        matrix.reset();
        setScaleType(ScaleType.FIT_CENTER);
        super.setImageBitmap(bm);
    }
}
