/*
 * Draws an emotion drawable inline in text as an ImageSpan. getSize reports the drawable's width
 * and rewrites the line's font metrics to a band sized to the drawable. draw centres the drawable
 * vertically between the line's top and bottom, lifted by verticalOffset.
 */
package com.bradeno.ljemotion.emotion;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class EmotionSpan extends ImageSpan {

    // 绘制时图片向上偏移的距离
    private int verticalOffset;

    public EmotionSpan(Drawable d, int verticalOffset) {
        super(d);
        this.verticalOffset = verticalOffset;
    }

    /**
     * This constructor leaves verticalOffset at 0, so the image is drawn centred with no lift.
     */
    public EmotionSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int textHeight = (fmPaint.bottom - fmPaint.top);

            int drHeight = rect.bottom - rect.top;
            // For a 60px drawable and 40px text height, top is 20 and bottom is 40, so ascent
            // becomes -40 and descent 20, a 60px band matching the drawable.
            int top = drHeight / 2 - textHeight / 4;
            int bottom = drHeight / 2 + textHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width is the bounds' right edge, which equals the drawable width when its bounds
        // start at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Centres the bounds' bottom within the line: a line from top 0 to bottom 80 with a 60px
        // drawable gives transY 10. verticalOffset is then subtracted, moving the image up.
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x, transY - verticalOffset);
        b.draw(canvas);
        canvas.restore();
    }
}
