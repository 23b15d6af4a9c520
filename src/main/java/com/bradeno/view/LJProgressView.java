/*
 * Draws a circular progress arc whose shape is driven by a single angle. setRotation stores that
 * angle instead of turning the view. onDraw turns it into a track arc in the line colour and, from
 * 180 on, a coloured arc as well. LJLoadingView animates the angle from 0 to 360 in a loop.
 */
package com.bradeno.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class LJProgressView extends View {

    private float density;

    private Paint backPaint;
    private Paint progressPaint;
    RectF arcBounds;

    private float sweepAngle;

    int strokeWidth;

    public LJProgressView(Context context) {
        this(context, null);
    }

    public LJProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = getResources().getDisplayMetrics().density;
        // The stroke is 4dp (8px at density 2.0) and is shared by both paints, whose round caps
        // give the arc rounded ends.
        strokeWidth = (int) (4 * density);

        backPaint = new Paint();
        backPaint.setColor(getResources().getColor(AppResources.ColorRes.common_line));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setAntiAlias(true);
        backPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(AppResources.ColorRes.progress_color));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        ViewTreeObserver observer = getViewTreeObserver();
        if (observer != null) {
            observer.addOnGlobalLayoutListener(new ProgressViewLayoutListener(this));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();

        if (width == 0 || height == 0) {
            return;
        }

        // Built once, on the first draw with a non-zero size, and inset by half the stroke so the
        // stroke is not clipped at the edges. Later size or stroke changes do not rebuild it.
        if (arcBounds == null) {
            arcBounds = new RectF(0, 0, getWidth(), getHeight());
            arcBounds.inset(strokeWidth / 2, strokeWidth / 2);
        }

        // The three phases meet without jumps. At 180 the track starts at -90 sweeping 180 and the
        // progress arc sweeps 0. At 270 both formulas give a start of -45 with sweeps of 225 and
        // 120. At 360 both arcs start at 270 and sweep 0.
        if (sweepAngle < 180) {
            canvas.drawArc(arcBounds, -90, sweepAngle, false, backPaint);
        } else if (sweepAngle < 270) {
            canvas.drawArc(arcBounds, sweepAngle / 2 - 180, 90 + sweepAngle / 2, false, backPaint);
            canvas.drawArc(arcBounds, sweepAngle / 2 - 180, sweepAngle * 4 / 3 - 240, false, progressPaint);
        } else {
            canvas.drawArc(arcBounds, sweepAngle * 7 / 2 - 990, 900 - sweepAngle * 5 / 2, false, backPaint);
            canvas.drawArc(arcBounds, sweepAngle * 7 / 2 - 990, 480 - sweepAngle * 4 / 3, false, progressPaint);
        }
    }

    @Override
    public void setRotation(float rotation) {
        // super.setRotation is never called, so the view itself does not rotate.
        sweepAngle = rotation;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        this.strokeWidth = width;
        backPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
    }
}
