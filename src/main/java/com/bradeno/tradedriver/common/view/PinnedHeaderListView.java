/*
 * Adds nothing to ListView itself beyond its three constructors. The nested RoundImageView does
 * the real work: it clips an ImageView's drawing to a rounded rectangle on every draw.
 */
package com.bradeno.tradedriver.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A list of the complaint screens; its RoundImageView shows the attached photos with rounded
 * corners.
 */
public class PinnedHeaderListView extends ListView {

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A picture clipped to a rectangle with rounded corners (6 dp).
     */
    public static class RoundImageView extends ImageView {
        /**
         * The path and rectangle are reused on every draw, so onDraw creates no new objects.
         */
        private final Path clipPath = new Path();
        private final RectF bounds = new RectF();

        public RoundImageView(Context context) {
            super(context);
        }

        public RoundImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The corner radius is 6 dp converted to pixels; on a screen with density 2.0 that is
            // 6 * 2.0 = 12 px.
            float radius = 6 * getResources().getDisplayMetrics().density;
            bounds.set(0, 0, getWidth(), getHeight());
            // Reset is required because addRoundRect appends to the path; without it, each draw
            // would add one more shape.
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            // Save and restore bracket the clip, so it applies only to this image and not to
            // anything the canvas draws afterwards.
            canvas.save();
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
            canvas.restore();
        }
    }
}
